/*
 * Pairs an integer id with a name, and both are required.
 */
package uz.nirvanatv.app.domain.model

data class GenericItem(val id: Int, val name: String)
