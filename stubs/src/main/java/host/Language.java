// Host (stand-in for Minecraft's Language): the en_us translations of every assets/<ns>/lang/en_us.json
// on the class path.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class Language {
    private static Map<String, String> translations;

    private Language() {}

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            for (String namespace : Resources.namespaces("assets")) {
                URL url = Language.class.getClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
                if (url == null) continue;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        translations.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return translations;
    }

    public static boolean has(String key) {
        return translations().containsKey(key);
    }

    /** The translation of key with args put in its %s and %n$s places; the key itself where none is known. */
    public static String translate(String key, Object... args) {
        String pattern = translations().get(key);
        if (pattern == null) return key;
        try {
            // A %d in a translation is filled here as if it were %s, whereas Minecraft's
            // translatable text accepts only %s and %n$s placeholders.
            return String.format(pattern.replace("%d", "%s"), args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
