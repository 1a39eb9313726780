/*
 * Adds a card through billingRepository, with both fields trimmed first.
 */
package app.payment

internal suspend fun TopUpFragment.addCardCoroutine(number: String, expire: String) =
    billingRepository.addCard(number.trim(), expire.trim())
