/*
 * Calls UserSessionProvider.resolveSession with this object, after storing m's input in result and
 * setting the top bit of label.
 */
package app.profile2;

public final class ResolveSessionContinuation extends f5.c_2 {
    public Object result;

    public int label;

    public Object savedReceiver;

    public Object savedValue;

    public final UserSessionProvider provider;

    public ResolveSessionContinuation(UserSessionProvider service, f5.c_2 $completion) {
        super($completion);
        this.provider = service;
    }

    @Override
    public final Object m(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Whatever resolveSession returns goes back directly, with no sentinel check and no
        // wrapping.
        return this.provider.resolveSession(this);
    }
}
