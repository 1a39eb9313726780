package Q3;

/** Play Billing's ProductDetailsParams.Builder under the shrunk name the code fills: n the product, o the offer token. */
public final class e_2 {
    public D2.i n;
    public String o;

    public e_2(int kind, boolean unused) {
    }
}
