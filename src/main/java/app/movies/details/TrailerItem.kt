package app.movies.details

import uz.nirvanatv.app.domain.model.TrailerInfo

/** A card in the trailers row: [number] is the caption's 1-based number. */
class TrailerItem(@JvmField val number: Int, @JvmField val trailer: TrailerInfo)
