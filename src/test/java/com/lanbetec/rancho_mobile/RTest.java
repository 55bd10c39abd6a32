/*
 * Runs aapt over the manifest and resources, then checks that the generated R.java declares every
 * field of the compiled R classes with the same id.
 */
package com.lanbetec.rancho_mobile;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {
  @Test
  public void aaptPacksResourcesAtTheIdsOfR() throws Exception {
    // aapt must exit with 0, so a failed packaging run stops the test before target/R.java is
    // read.
    assertEquals(0, new ProcessBuilder("aapt", "package", "-f",
        "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
        "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-J", "target", "-F", "target/app.ap_").inheritIO().start().waitFor());
    String built = new String(Files.readAllBytes(Paths.get("target/R.java")));
    assertTrue(built.contains("package " + BuildConfig.APPLICATION_ID));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // An id of 0x7f010000 becomes "=0x7f010000;", the lowercase eight-digit form matched after
        // the field name.
        String id = String.format("=0x%08x;", field.getInt(null));
        assertTrue(built.contains(" " + field.getName() + id));
      }
    }
  }
}
