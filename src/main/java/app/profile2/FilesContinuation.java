/*
 * Calls MovieRepository.getFiles with this object as the fifth argument; count and page are int
 * slots the shown m leaves alone, while result and label are updated on each call.
 */
package app.profile2;

public final class FilesContinuation extends f5.c_2 {
    public int count;

    public int page;

    public int label;

    public Object result;

    public final MovieRepository repository;

    public FilesContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // Only the top bit is set, so a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getFiles(0, null, 0, 0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
