package com.solsalio.api.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.TestWorld;
import com.solsalio.api.component.SolsalioComponents;
import host.Launcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolsalioNetworkingTest {
    private static final List<String> received = new ArrayList<>();
    @TempDir
    Path world;

    @BeforeAll
    static void listenOnTheClient() {
        ClientPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SYNC_HEROES,
                (client, handler, buf, sender) -> received.add("heroes " + SyncHeroesPacket.read(buf).json));
        ClientPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SYNC_HERO_ID,
                (client, handler, buf, sender) -> received.add("hero " + buf.readInt() + " " + buf.method_19772()));
        ClientPlayNetworking.registerGlobalReceiver(SolsalioNetworking.SYNC_HERO_GUI,
                (client, handler, buf, sender) -> received.add("gui " + SyncHeroGuiPayload.read(buf).data().nameKey()));
    }

    private static class_2540 string(String value) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(value);
        return buf;
    }

    @Test
    void joinSyncsHeroesSelectHeroSetsItAndGuiRequestsAreAnswered() {
        received.clear();
        Launcher launcher = TestWorld.start(world, new ArrayList<>());
        int id = launcher.player().method_5628();
        assertTrue(received.stream().anyMatch(line -> line.startsWith("heroes ") && line.contains("\"Ranger\"")), received.toString());
        assertTrue(received.contains("hero " + id + " human"), received.toString());

        ClientPlayNetworking.send(SolsalioNetworking.SELECT_HERO, string("ranger"));
        launcher.run("");
        assertEquals("ranger", SolsalioComponents.PLAYER_DATA.get(launcher.player()).getHeroId());
        assertTrue(received.contains("hero " + id + " ranger"), received.toString());

        ClientPlayNetworking.send(SolsalioNetworking.REQUEST_HERO_GUI, string("ranger"));
        launcher.run("");
        assertTrue(received.contains("gui hero.test.ranger"), received.toString());
    }
}
