/*
 * Season with a non-null string id and title; as a data class, seasons are compared by value.
 */
package uz.nirvanatv.app.domain.model

data class Season(val id: String, val title: String)
