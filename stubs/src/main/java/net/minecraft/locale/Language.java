// Stand-in for Minecraft's Language: the en_us strings from the lang files the host loads.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    /** Reads assets/NAMESPACE/lang/en_us.json from the class path, as the game's resource manager would. */
    public static void load(String namespace) throws IOException {
        try (Reader reader = new InputStreamReader(Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            STRINGS.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
        }
    }

    public static String getOrDefault(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
