package app.presenter

import app.ui.presenter.MovieCardView
import app.ui.presenter.ProgressCardView
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.MovieFile
import uz.nirvanatv.app.domain.model.PlayProgress

/**
 * Универсальный Presenter для отображения карточек медиа-контента.
 *
 * Поддерживает два режима работы:
 * - **MODE_MOVIE_FILE (0)**: Отображает [uz.nirvanatv.app.domain.model.MovieFile].
 * - **Любой другой режим (MODE_PLAY_PROGRESS)**: Отображает [uz.nirvanatv.app.domain.model.PlayProgress].
 *
 * Отвечает за:
 * - Создание и настройку карточек [MovieCardView] или [ProgressCardView]
 * - Загрузку и отображение изображений с помощью Glide
 * - Отображение прогресса воспроизведения
 * - Отображение даты и времени публикации, если контент не опубликован
 */
class MediaCardPresenter(val mode: Int) : Presenter() {
    /**
     * MODE_MOVIE_FILE is the only value checked when creating and binding cards. Any other mode
     * value, not just MODE_PLAY_PROGRESS, produces progress cards.
     */
    companion object {
        /** Режим отображения MovieFile */
        const val MODE_MOVIE_FILE = 0
        
        /** Режим отображения PlayProgress */
        const val MODE_PLAY_PROGRESS = 1
    }
    
    /**
     * These colors are overwritten on every onCreateViewHolder call from the parent's context.
     * They stay 0 until the first card is created.
     */
    var backgroundColor = 0
    var accentColor = 0
    
    /** Форматтер даты для отображения даты обновления видео (например, "25 декабря") */
    val dateFormat = java.text.SimpleDateFormat("dd MMMM", java.util.Locale.getDefault())
    
    /** Форматтер времени для отображения времени обновления видео (например, "14:30") */
    val timeFormat = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())

    /**
     * The card is given this presenter. Both colors are read before the card is constructed, so
     * they are already set when the card is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        backgroundColor = context.getColor(R.color.card_info_overlay)
        accentColor = context.getColor(R.color.palette_accent)

        return when {
            mode != MODE_MOVIE_FILE -> {
                val cardView = ProgressCardView(context, this)
                cardView.isFocusable = true
                cardView.isFocusableInTouchMode = true
                cardView.setBackgroundColor(backgroundColor)
                cardView.setInfoAreaBackgroundColor(backgroundColor)
                // 280×150 dp is converted to pixels and truncated by toInt. For example, at
                // density 1.5 this gives 420×225 px.
                val width = (280 * context.resources.displayMetrics.density).toInt()
                val height = (150 * context.resources.displayMetrics.density).toInt()
                cardView.setMainImageDimensions(width, height)
                // The TextView textSize setter takes scaled pixels, so the title is 18sp.
                cardView.findViewById<android.widget.TextView>(R.id.title)?.textSize = 18f
                ViewHolder(cardView)
            }
            else -> {
                val cardView = MovieCardView(context, this)
                cardView.isFocusable = true
                cardView.isFocusableInTouchMode = true
                cardView.setBackgroundColor(backgroundColor)
                cardView.setInfoAreaBackgroundColor(backgroundColor)
                val width = (280 * context.resources.displayMetrics.density).toInt()
                val height = (150 * context.resources.displayMetrics.density).toInt()
                cardView.setMainImageDimensions(width, height)
                cardView.findViewById<android.widget.TextView>(R.id.title)?.textSize = 18f
                ViewHolder(cardView)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        when {
            mode != MODE_MOVIE_FILE -> {
                // This cast requires every card created by onCreateViewHolder to be an
                // ImageCardView. A non-PlayProgress item arrives here as null and is shown as an
                // empty card.
                val cardView = viewHolder.view as ImageCardView
                bindPlayProgress(cardView, item as? PlayProgress)
            }
            else -> {
                val cardView = viewHolder.view as ImageCardView
                bindMovieFile(cardView, item as? MovieFile)
            }
        }
    }
    
    /**
     * Привязывает данные PlayProgress к карточке.
     * 
     * @param cardView Карточка для отображения
     * @param playProgress Данные о прогрессе воспроизведения (может быть null)
     */
    private fun bindPlayProgress(cardView: ImageCardView, playProgress: PlayProgress?) {
        // A null item resets every field, because a recycled card could still show the previous
        // item. Both the badge and the date are GONE here, so they take no space.
        if (playProgress == null) {
            cardView.titleText = ""
            cardView.contentText = ""
            cardView.mainImage = cardView.context.getDrawable(R.drawable.empty_poster)
            cardView.badgeImage = null
            
            cardView.findViewById<android.widget.TextView>(R.id.progress_badge)?.let { progressBadge ->
                progressBadge.visibility = View.GONE
            }
            cardView.findViewById<android.widget.LinearLayout>(R.id.date_container)?.let { dateContainer ->
                dateContainer.visibility = View.GONE
            }
            return
        }
        
        val movie = playProgress.movie
        val file = playProgress.file

        // Адаптивный заголовок на основе текущего языка
        val titleOrig = movie?.titleOrig
        val currentLang = java.util.Locale.getDefault().language
        
        // With a Russian locale the localized title is used even when it is null. Other languages
        // prefer a non-blank titleOrig and fall back to title.
        val displayTitle = if (currentLang == "ru") {
            movie?.title
        } else {
            // Для остальных языков используем оригинальное название, если оно есть
            if (!titleOrig.isNullOrBlank()) titleOrig else movie?.title
        }
        cardView.titleText = displayTitle ?: ""
        
        // serialEpisode takes priority over episode. With neither, contentText is cleared to "".
        val episode = file?.serialEpisode ?: file?.episode
        cardView.contentText = episode?.let { cardView.context.getString(R.string.episode_short_format, it) } ?: ""

        // Показываем прогресс воспроизведения
        cardView.findViewById<android.widget.TextView>(R.id.progress_badge)?.let { progressBadge ->
            val duration = file?.duration

            when {
                // A position of -1 marks a fully watched item. The continue badge needs a position
                // over 10 and a known duration. A null position counts as 0.
                playProgress.position == -1 -> {
                    progressBadge.text = cardView.context.getString(R.string.progress_watched)
                    progressBadge.visibility = View.VISIBLE
                }
                (playProgress.position ?: 0) > 10 && duration != null -> {
                    progressBadge.text = cardView.context.getString(R.string.progress_continue)
                    progressBadge.visibility = View.VISIBLE
                }
                else -> {
                    // INVISIBLE rather than GONE keeps the badge's space, so cards with and
                    // without a badge keep the same layout.
                    progressBadge.visibility = View.INVISIBLE
                }
            }
        }

        // Показываем дату и время обновления видео (file.publishedAt) если не опубликовано
        val isPublished = file?.isPublished ?: false
        // A null isPublished is treated as unpublished, so the date container is shown.
        val publishedAt = file?.publishedAt?.replace(Regex("(\\.\\d{3})\\d+"), "\$1")
        
        // ВАЖНО: Time area показываем ТОЛЬКО если контент НЕ опубликован (is_published: false)
        cardView.findViewById<android.widget.LinearLayout>(R.id.date_container)?.let { dateContainer ->
            if (isPublished) {
                dateContainer.visibility = View.GONE
            } else {
                dateContainer.visibility = View.VISIBLE
                cardView.findViewById<android.widget.TextView>(R.id.date_text)?.text = ""
                cardView.findViewById<android.widget.TextView>(R.id.time_text)?.text = ""
                // Парсим publishedAt и форматируем дату и время
                if (!publishedAt.isNullOrBlank()) {
                    val date = run {
                        // The patterns are tried in order and the first one that parses wins. The
                        // fractional-second patterns come before the plain ones within each group.
                        val dateFormats = listOf(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                            "yyyy-MM-dd'T'HH:mm:ssXXX",
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd HH:mm:ss.SSS"
                        )
                        var parsedDate: java.util.Date? = null
                        for (format in dateFormats) {
                            try {
                                // Locale.US keeps the parsing independent of the device locale.
                                val sdf = java.text.SimpleDateFormat(format, java.util.Locale.US)
                                // Patterns with a literal 'Z' cannot read the zone from the text,
                                // so UTC is set explicitly. Patterns with XXX take the offset from
                                // the string, and patterns with no zone use the device zone.
                                if (format.contains("'Z'")) {
                                    sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                                }
                                parsedDate = sdf.parse(publishedAt)
                                break
                            } catch (e: java.text.ParseException) {
                                continue
                            }
                        }
                        parsedDate
                    }

                    if (date != null) {
                        // Formatting uses the presenter's formatters with the default locale and
                        // device time zone. A UTC timestamp is shown in local time.
                        cardView.findViewById<android.widget.TextView>(R.id.date_text)?.text = dateFormat.format(date)
                        cardView.findViewById<android.widget.TextView>(R.id.time_text)?.text = timeFormat.format(date)
                    }
                }
            }
        }

        // Загружаем изображение постера
        val placeholder = cardView.context.getDrawable(R.drawable.empty_poster)
        // The pending Glide request for this view is cleared first. Otherwise an earlier load
        // could finish after rebinding and overwrite this item's image. Exceptions from clearing
        // are ignored so binding continues.
        cardView.mainImageView?.let { imageView ->
            try {
                com.bumptech.glide.Glide.with(cardView).clear(imageView)
            } catch (e: Exception) {
                // ignore
            }
        }
        // The placeholder is shown immediately, both while loading and when no URL is found.
        cardView.mainImage = placeholder

        // Используем image.url340x192 для миниатюры
        // Приоритет: file.image.url340x192, затем постеры фильма
        // Пустые строки пропускаются
        // Проверяем главную картинку: file.image.url340x192
        val imageUrl = listOf(
            file?.image?.url340x192?.takeIf { it.isNotBlank() },
            // Fallback на постеры фильма, если нет превью у файла
            movie?.backgroundUrl?.takeIf { it.isNotBlank() },
            movie?.poster?.url340x450?.takeIf { it.isNotBlank() },
            movie?.posterUrl?.takeIf { it.isNotBlank() }
        ).firstOrNull { !it.isNullOrBlank() }

        // Загружаем изображение
        cardView.mainImageView?.let { imageView ->
            if (!imageUrl.isNullOrEmpty()) {
                // The placeholder is used both while loading and on error, so a failed load never
                // leaves the previous image behind.
                com.bumptech.glide.Glide.with(cardView)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView)
            } else {
                imageView.setImageDrawable(placeholder)
            }
        }
    }
    
    /**
     * Привязывает данные MovieFile к карточке (стандартное поведение).
     * 
     * <p>Правила отображения:</p>
     * 
     * **1. Заголовок (title):**
     * - Если есть серия/эпизод (`serialSeason`/`serialEpisode`): 
     *   показываем "Сезон X, Серия Y" или "Серия Y" или "Сезон X"
     * - Если НЕТ серии/эпизода: показываем `movieFile.title` (название файла фильма)
     * 
     * **2. Основной текст (contentText):**
     * - Если есть серия/эпизод (`serialSeason`/`serialEpisode`): показываем `movieFile.title`
     * - Если НЕТ серии/эпизода: НЕ показываем никакой текст
     * 
     * @param cardView Карточка для отображения
     * @param movieFile Данные о файле фильма (может быть null)
     */
    private fun bindMovieFile(cardView: ImageCardView, movieFile: MovieFile?) {
        // Same reset as for a null PlayProgress, so a recycled card shows no stale data.
        if (movieFile == null) {
            cardView.titleText = ""
            cardView.contentText = ""
            cardView.mainImage = cardView.context.getDrawable(R.drawable.empty_poster)
            cardView.badgeImage = null
            
            cardView.findViewById<android.widget.TextView>(R.id.progress_badge)?.let { progressBadge ->
                progressBadge.visibility = View.GONE
            }
            // Скрываем контейнер даты
            cardView.findViewById<android.widget.LinearLayout>(R.id.date_container)?.let { dateContainer ->
                dateContainer.visibility = View.GONE
            }
            return
        }
        
        // Используем поля сериала для сезона и серии (приоритет) или обычные поля (fallback)
        val serialSeason = movieFile.serialSeason ?: movieFile.season
        val serialEpisode = movieFile.serialEpisode ?: movieFile.episode
        
        // Извлекаем названия сезона и серии из API (приоритет - локализованные названия)
        val seasonNameFromApi = movieFile.serialSeasonName?.takeIf { it.isNotBlank() }
        val episodeNameFromApi = movieFile.serialEpisodeName?.takeIf { it.isNotBlank() }
        
        // Определяем есть ли данные о сезоне/серии (это сериал или мультсериал)
        val hasSeasonOrEpisode = (serialSeason != null || serialEpisode != null) ||
                (seasonNameFromApi != null || episodeNameFromApi != null)
        
        // ПРАВИЛО 1: Заголовок (title)
        // - Если есть серия/эпизод: показываем данные о сезоне, серии
        // - Если НЕТ серии/эпизода: показываем movieFile.title
        val displayTitle = if (hasSeasonOrEpisode) {
            // Формируем строку "Сезон X, Серия Y" или варианты
            val seasonText = seasonNameFromApi ?: serialSeason?.let { 
                cardView.context.getString(R.string.season_short_format, it) 
            }
            val episodeText = episodeNameFromApi ?: serialEpisode?.let { 
                cardView.context.getString(R.string.episode_short_format, it) 
            }
            
            // Собираем финальный заголовок
            when {
                // For example, with a season name and episode 5 the title is "<season name>,
                // <formatted episode 5>". Only the parts that exist are joined.
                seasonText != null && episodeText != null -> "$seasonText, $episodeText"
                episodeText != null -> episodeText
                seasonText != null -> seasonText
                else -> null
            }
        } else {
            // Нет серии/эпизода - показываем название фильма как заголовок
            movieFile.title?.takeIf { it.isNotBlank() }
        }
        cardView.titleText = displayTitle ?: ""
        
        // ПРАВИЛО 2: Основной текст (contentText)
        // - Если есть серия/эпизод: показываем название файла (movieFile.title)
        // - Если НЕТ серии/эпизода: НЕ показываем (пусто)
        val contentText = if (hasSeasonOrEpisode) {
            // For a series the file title moves into contentText. For a film it becomes the title
            // and contentText stays empty.
            movieFile.title?.takeIf { it.isNotBlank() } ?: ""
        } else {
            "" // Не показываем contentText для фильмов/мультфильмов без серий
        }
        cardView.contentText = contentText

        // Показываем прогресс воспроизведения
        cardView.findViewById<android.widget.TextView>(R.id.progress_badge)?.let { progressBadge ->
            val duration = movieFile.duration
            when {
                // Видео просмотрено полностью (position == -1)
                movieFile.position == -1 -> {
                    progressBadge.text = cardView.context.getString(R.string.progress_watched)
                    progressBadge.visibility = View.VISIBLE
                }
                // Here position is compared directly, unlike PlayProgress where a null is replaced
                // by 0.
                movieFile.position > 10 && duration != null -> {
                    progressBadge.text = cardView.context.getString(R.string.progress_continue)
                    progressBadge.visibility = View.VISIBLE
                }
                else -> {
                    progressBadge.visibility = View.INVISIBLE
                }
            }
        }

        // Показываем дату обновления видео (file.publishedAt) если не опубликовано
        val isPublished = movieFile.isPublished ?: false
        val publishedAt = movieFile.publishedAt?.replace(Regex("(\\.\\d{3})\\d+"), "\$1")
        
        // ВАЖНО: Time area показываем ТОЛЬКО если контент НЕ опубликован (is_published: false)
        cardView.findViewById<android.widget.LinearLayout>(R.id.date_container)?.let { dateContainer ->
            if (isPublished) {
                dateContainer.visibility = View.GONE
            } else {
                dateContainer.visibility = View.VISIBLE
                cardView.findViewById<android.widget.TextView>(R.id.date_text)?.text = ""
                cardView.findViewById<android.widget.TextView>(R.id.time_text)?.text = ""
                // Парсим publishedAt и форматируем дату и время
                if (!publishedAt.isNullOrBlank()) {
                    val date = run {
                        // Пытаемся парсить разные форматы даты
                        val dateFormats = listOf(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                            "yyyy-MM-dd'T'HH:mm:ssXXX",
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd HH:mm:ss.SSS"
                        )
                        var parsedDate: java.util.Date? = null
                        for (format in dateFormats) {
                            try {
                                val sdf = java.text.SimpleDateFormat(format, java.util.Locale.US)
                                if (format.contains("'Z'")) {
                                    sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                                }
                                parsedDate = sdf.parse(publishedAt)
                                break
                            } catch (e: java.text.ParseException) {
                                continue
                            }
                        }
                        parsedDate
                    }

                    if (date != null) {
                        cardView.findViewById<android.widget.TextView>(R.id.date_text)?.text = dateFormat.format(date)
                        cardView.findViewById<android.widget.TextView>(R.id.time_text)?.text = timeFormat.format(date)
                    }
                }
            }
        }

        // Загружаем изображение постера
        val placeholder = cardView.context.getDrawable(R.drawable.empty_poster)
        // Очищаем предыдущие изображения
        cardView.mainImageView?.let { imageView ->
            try {
                com.bumptech.glide.Glide.with(cardView).clear(imageView)
            } catch (e: Exception) {
                // ignore
            }
        }
        cardView.mainImage = placeholder

        // Используем image.url340x192 для миниатюры, пустые строки пропускаются
        val imageUrl = movieFile.image?.url340x192?.takeIf { it.isNotBlank() }

        // Загружаем изображение
        cardView.mainImageView?.let { imageView ->
            if (!imageUrl.isNullOrEmpty()) {
                com.bumptech.glide.Glide.with(cardView)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView)
            } else {
                imageView.setImageDrawable(placeholder)
            }
        }
    }



    /**
     * Both branches do the same thing. Glide is cleared and the drawables are released so an
     * unbound card holds no image.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        when (mode) {
            MODE_PLAY_PROGRESS -> {
                val cardView = viewHolder.view as ImageCardView
                cardView.mainImageView?.let { imageView ->
                    try {
                        com.bumptech.glide.Glide.with(cardView).clear(imageView)
                    } catch (_: Exception) {}
                }
                cardView.mainImage = null
                cardView.badgeImage = null
            }
            else -> {
                val cardView = viewHolder.view as ImageCardView
                // Очищаем Glide при unbind
                cardView.mainImageView?.let { imageView ->
                    try {
                        com.bumptech.glide.Glide.with(cardView).clear(imageView)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                cardView.mainImage = null
                cardView.badgeImage = null
            }
        }
    }
}
