/*
 * Loads the test world and checks how hero definitions are read. Files from the class path and
 * from the world's data pack both land in HeroRegistry and HeroGuiRegistry, and a file in a
 * subfolder keeps its folder path in the id. Files that fail to parse are reported on standard
 * error and left out, while the rest still load. HeroEntry.CODEC is also exercised directly for
 * default values, required fields and an encode-then-parse round trip.
 */
package com.solsalio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.solsalio.TestWorld;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroGuiRegistry;
import com.solsalio.api.registry.HeroRegistry;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HeroDataTest {
    @TempDir
    Path world;

    @Test
    void heroFilesComeFromTheClassPathAndDataPacksAndBrokenOnesAreSkipped() {
        TestWorld.start(world, new ArrayList<>());
        assertEquals("Ranger", HeroRegistry.get("ranger").name());
        assertEquals("Wraith", HeroRegistry.get("wraith").name());
        // A file in a subfolder is registered under its folder path, here sub/scout.
        assertEquals("Scout", HeroRegistry.get("sub/scout").name());
        assertNull(HeroRegistry.get("broken"));
        assertEquals("ability.test.volley", HeroGuiRegistry.get("ranger").abilities().get("volley").nameKey());
        assertNull(HeroGuiRegistry.get("broken"));
    }

    @Test
    void aHeroFileThatIsNotJsonIsLoggedAndSkipped() throws IOException {
        // The first launcher is stopped so the same directory can be started again. TestWorld
        // skips the copy once datapacks exists, so the second start reads the malformed file
        // written below.
        TestWorld.start(world, new ArrayList<>()).stop();
        Files.writeString(world.resolve("datapacks/test/data/test/heroes/malformed.json"), "{\"name\": ");
        PrintStream err = System.err;
        // Standard error is swapped for an in-memory stream and restored in finally, so the
        // loader's message can be searched even if start throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            TestWorld.start(world, new ArrayList<>());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to load hero: test:heroes/malformed.json"), log.toString());
        assertNull(HeroRegistry.get("malformed"));
        assertEquals("Ranger", HeroRegistry.get("ranger").name());
    }

    @Test
    void codecsFillDefaultsRequireFieldsAndWriteBackWhatTheyRead() {
        TestWorld.start(world, new ArrayList<>());
        HeroEntry ranger = HeroRegistry.get("ranger");
        AbilityEntry volley = ranger.abilities().get(0);
        // Fields missing from the JSON come back as defaults: no toggle object and an effect
        // duration of 0.
        assertNull(volley.toggle());
        assertEquals(0, volley.effect().duration());
        assertEquals("test:stance_off", ranger.abilities().get(2).toggle().secondFunction());
        assertEquals("always", ranger.abilities().get(3).effect().condition());
        assertEquals(4, HeroRegistry.get("wraith").stats().slots());
        // Encoding ranger to JSON and parsing it back must give an equal entry.
        assertEquals(ranger, HeroEntry.CODEC.parse(JsonOps.INSTANCE,
                HeroEntry.CODEC.encodeStart(JsonOps.INSTANCE, ranger).result().orElseThrow()).result().orElseThrow());
        // getOrThrow turns a parse error into a RuntimeException. An ability that has only its
        // type, and a name given as a number, must both fail.
        assertThrows(RuntimeException.class, () -> HeroEntry.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"name\": \"X\", \"abilities\": [{\"type\": \"active\"}]}")).getOrThrow(false, e -> { }));
        assertThrows(RuntimeException.class, () -> HeroEntry.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"name\": 5, \"abilities\": []}")).getOrThrow(false, e -> { }));
    }
}
