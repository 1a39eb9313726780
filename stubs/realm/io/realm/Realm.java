// Stand-in for Realm: one in-memory instance; a transaction runs at once on the caller's thread.
package io.realm;

public final class Realm {
    private static final Realm INSTANCE = new Realm();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public void executeTransactionAsync(Transaction transaction) {
        transaction.execute(this);
    }

    /** Deletes everything stored (this stand-in stores nothing). */
    public void deleteAll() {
    }

    public void close() {
    }
}
