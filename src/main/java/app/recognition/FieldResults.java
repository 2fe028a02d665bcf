/*
 * Wraps native per-field results: one character result set per codeline, fetched by index with
 * getCodeline up to getCodelineCount.
 */
package app.recognition;

import com.lorratec.jni.NativeFieldsCharacterResults;

public class FieldResults extends Handle {
  public FieldResults(int handle) {
    super(handle);
  }

  public CharacterResults getCodeline(int index) {
    return new CharacterResults(NativeFieldsCharacterResults.getCodeline(getHandle(), index));
  }

  public int getCodelineCount() {
    return NativeFieldsCharacterResults.getCodelineCount(getHandle());
  }
}
