package uz.nirvanatv.app.domain.model

// Sections result

data class SectionsResult(
    val sections: List<Section>,
    val meta: SectionsMeta? = null
)
