/*
 * Configures a JsonBuilder as the receiver block of a Json { } call by setting its fields b and c
 * to true; DEFAULT_CONFIG is a shared instance.
 */
package app.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

// Receiver lambda of a Json { ... } block; switches on two builder flags
public final class JsonConfigurator extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single receiver argument that invoke takes.
     */
    public static final JsonConfigurator DEFAULT_CONFIG = new JsonConfigurator(1);

    public JsonConfigurator(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver) {
        JsonBuilder builder = (JsonBuilder) receiver;
        // Throws if the receiver is null, naming it by the receiver label of the Json block.
        Intrinsics.checkNotNullParameter(builder, "$this$Json");
        builder.b = true;
        builder.c = true;
        return Unit.INSTANCE;
    }
}
