package multipart;

/** OkHttp's quoting of a form-data name or filename: in quotes, with line breaks and quotes percent-escaped. */
public final class QuotedStrings {
    private QuotedStrings() {
    }

    public static void appendQuoted(String value, StringBuilder builder) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\n') {
                builder.append("%0A");
            } else if (c == '\r') {
                builder.append("%0D");
            } else if (c == '"') {
                builder.append("%22");
            } else {
                builder.append(c);
            }
        }
        builder.append('"');
    }
}
