package uz.nirvanatv.base.api;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiSuccess<Data> implements Serializable {

    public Data data;

    /**
     * Mask 1 marks data as defaulted, so the no-argument constructor leaves data null.
     */
    public ApiSuccess() {
        this(null,1,null);
    }

    public ApiSuccess(Data data) {
        this.data = data;
    }

    // Default-argument constructor: bit 1 of the mask selects the default for data.
    public ApiSuccess(Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((Data) ((i & 1) != 0 ? null : obj));
    }

}
