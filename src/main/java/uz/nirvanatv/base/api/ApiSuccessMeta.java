package uz.nirvanatv.base.api;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiSuccessMeta<Data, Meta> implements Serializable {

    public Data data;

    public Meta meta;

    public ApiSuccessMeta() {
        // Mask 3 sets bits 1 and 2, so both data and meta start as null.
        this(null,null,3,null);
    }

    public ApiSuccessMeta(Data data, Meta meta) {
        this.data = data;
        this.meta = meta;
    }

    // Default-argument constructor: bits 1 and 2 of the mask select the defaults for data and meta.
    public ApiSuccessMeta(Object obj, Object obj2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((Data) ((i & 1) != 0 ? null : obj), (Meta) ((i & 2) != 0 ? null : obj2));
    }
}
