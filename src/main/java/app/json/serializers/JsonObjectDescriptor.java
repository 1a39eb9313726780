/*
 * Describes JSON objects as maps. It reports the JsonObject serial name and the MAP kind. Element
 * lookups go to a map descriptor built from the string key codec and JsonElementSerializer, and
 * the remaining answers are constants.
 */
package app.json.serializers;

import builtins.MapDescriptor;
import builtins.StringCodec;

import java.util.List;

public final class JsonObjectDescriptor implements descriptors.Descriptor {

    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";

    /**
     * Taken from the .c field of the codec that d_2.d returns for string keys and JSON element
     * values.
     */
    public final MapDescriptor elementsDescriptor =
        androidx.leanback.transition.d_2.d(StringCodec.INSTANCE, JsonElementSerializer.INSTANCE).c;

    @Override
    public final int getElementIndex(String name) {
        intrinsics.Intrinsics.checkNotNullParameter(name, "name");
        return this.elementsDescriptor.getElementIndex(name);
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final io.sentry.config.a getKind() {
        // getClass() here only forces a NullPointerException if elementsDescriptor were null; the
        // answer is the fixed MAP kind. The methods below use the same pattern.
        this.elementsDescriptor.getClass();
        return descriptors.StructureKinds.MAP;
    }

    @Override
    public final List getAnnotations() {
        this.elementsDescriptor.getClass();
        return collections.EmptyCollections.EMPTY;
    }

    @Override
    public final int getElementsCount() {
        this.elementsDescriptor.getClass();
        // Always 2, whatever the contents. Element names are just the index as text, so index 1 is
        // named "1".
        return 2;
    }

    @Override
    public final String getElementName(int i2) {
        this.elementsDescriptor.getClass();
        return String.valueOf(i2);
    }

    @Override
    public final boolean isNullable() {
        this.elementsDescriptor.getClass();
        return false;
    }

    @Override
    public final boolean isInline() {
        this.elementsDescriptor.getClass();
        return false;
    }

    @Override
    public final List getElementAnnotations(int i2) {
        // The delegate's answer is discarded. If the call returns normally, the result is always
        // the shared empty list.
        this.elementsDescriptor.getElementAnnotations(i2);
        return collections.EmptyCollections.EMPTY;
    }

    @Override
    public final descriptors.Descriptor getElementDescriptor(int i2) {
        return this.elementsDescriptor.getElementDescriptor(i2);
    }

    @Override
    public final boolean isElementOptional(int i2) {
        // The delegate is consulted, but every element is reported as required.
        this.elementsDescriptor.isElementOptional(i2);
        return false;
    }

}
