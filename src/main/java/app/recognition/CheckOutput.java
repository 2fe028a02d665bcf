/*
 * Reads check recognition results, reached through CheckResults.getCheck: character results,
 * codeline characters and the amount, each as a new wrapper around the native handle returned.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckOutput;

public class CheckOutput extends Handle {
    public CheckOutput(int handle) {
        super(handle);
    }

    public FieldResults getCharacterResults() {
        return new FieldResults(NativeCheckOutput.getCharacterResults(this.getHandle()));
    }

    public CharactersResult getCodeline() {
        return new CharactersResult(NativeCheckOutput.getCodeline(this.getHandle()));
    }

    public AmountResult getResult() {
        return new AmountResult(NativeCheckOutput.getResult(this.getHandle()));
    }
}
