/*
 * Checks that a plain Gson reads snake_case keys into a Java model and a Kotlin one: the string
 * "1" gives isPrimary true, "google" gives Platform.GOOGLE and file_id 7 gives 7.
 */
package uz.nirvanatv.base.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class SerializedNameTest {
    @Test
    public void gsonReadsSnakeCaseKeysIntoJavaAndKotlinModels() {
        Gson gson = new Gson();
        Tags tags = gson.fromJson("{\"is_primary\":\"1\",\"platform\":\"google\"}", Tags.class);
        assertTrue(tags.isPrimary());
        assertEquals(Platform.GOOGLE, tags.getPlatform());
        assertEquals(7, gson.fromJson("{\"file_id\":7}", FileProgress.class).getFileId());
    }
}
