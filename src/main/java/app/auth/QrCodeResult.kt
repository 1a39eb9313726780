package app.auth

/**
 * A QR login code: the code the user confirms on another device (also the token the screen
 * polls with), its image as Base64, and its lifetime in seconds.
 */
class QrCodeResult(
    @JvmField val timeout: Int?,
    code: String?,
    val qrCodeUrl: String?,
    image: String?,
) {
    @JvmField val token: String? = code
    @JvmField val imageBase64: String? = image
}
