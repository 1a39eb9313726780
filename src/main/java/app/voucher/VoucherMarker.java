package app.voucher;

/** What the activity component offers VoucherActivity (Hilt's generated injector interface, written by hand). */
public interface VoucherMarker {
}
