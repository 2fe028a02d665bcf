/*
 * Wraps a native per-character result set, exposing its character count and each character's score
 * through native calls made with the stored handle.
 */
package app.recognition;

import com.lorratec.jni.NativeDetailedCharacterResults;

public class CharacterResults extends Handle {
  public CharacterResults(int handle) {
    super(handle);
  }

  public SingleCharacterScore getCharacter(int index) {
    return new SingleCharacterScore(NativeDetailedCharacterResults.getCharacter(getHandle(), index));
  }

  public int getCharacterCount() {
    return NativeDetailedCharacterResults.getCharacterCount(getHandle());
  }
}
