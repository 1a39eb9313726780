package com.google.ads.interactivemedia.v3.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import retrofit2.HttpException;

/**
 * A helper the shrinker merged under this name: Kotlin's failure value of a Result ({@link #i}),
 * and the reading of a failed API call into the server's message and field errors ({@link #I}).
 */
public final class x_2 {
    private x_2() {
    }

    /** Kotlin's createFailure: the value a failed Result holds. */
    public static Object i(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /**
     * An HTTP error's JSON body gives message and errors; any other failure, or a body that is not
     * such JSON, gives neither, so the caller's fallback text is shown.
     */
    public static ApiFailure I(Throwable error, Json json) {
        String message = null;
        Map<String, List<String>> errors = null;
        try {
            if (error instanceof HttpException && ((HttpException) error).response() != null
                    && ((HttpException) error).response().errorBody() != null) {
                JsonElement body = json.parseToJsonElement(((HttpException) error).response().errorBody().string());
                if (body instanceof JsonObject) {
                    message = text(((JsonObject) body).get("message"));
                    JsonElement fields = ((JsonObject) body).get("errors");
                    if (fields instanceof JsonObject) {
                        errors = new LinkedHashMap<>();
                        for (Map.Entry<String, JsonElement> field : ((JsonObject) fields).entrySet()) {
                            List<String> texts = new ArrayList<>();
                            if (field.getValue() instanceof JsonArray) {
                                for (JsonElement item : (JsonArray) field.getValue()) {
                                    if (text(item) != null) texts.add(text(item));
                                }
                            } else if (text(field.getValue()) != null) {
                                texts.add(text(field.getValue()));
                            }
                            errors.put(field.getKey(), texts);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return new ApiFailure(message, errors);
    }

    private static String text(JsonElement element) {
        return element instanceof JsonPrimitive && ((JsonPrimitive) element).isString()
                ? ((JsonPrimitive) element).getContent() : null;
    }

    /** The server's message and field errors of a failed call, each null when it sent none. */
    public static final class ApiFailure {
        public final String message;
        public final Map<String, List<String>> errors;

        ApiFailure(String message, Map<String, List<String>> errors) {
            this.message = message;
            this.errors = errors;
        }

        /** The first non-blank field error, else the message, else the fallback. */
        public String userMessage(String fallback) {
            if (errors != null) {
                for (List<String> texts : errors.values()) {
                    for (String text : texts) {
                        if (!text.isBlank()) return text;
                    }
                }
            }
            return message != null && !message.isBlank() ? message : fallback;
        }

        public String format(String fallback) {
            return userMessage(fallback);
        }
    }

    /** Kotlin's throwOnFailure(), as the coroutine bodies call it. */
    public static void R(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
