// Host stand-in for Minecraft's Entity: id, UUID, type, world, position, velocity, rotation, command
// tags and flags; ticks and is removed as vanilla does. Damage is refused unless a subclass takes it.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_2165 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean sneaking;
    private class_5529 removalReason;
    private final Set<String> commandTags = new HashSet<>();
    /** Host: the Cardinal Components of this entity, by key. */
    public final Map<Object, Object> host$components = new HashMap<>();
    private class_2561 customName;
    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private boolean invisible;
    public int field_6012;
    public float field_5982;
    public float field_6004;
    public double field_6038;
    public double field_5971;
    public double field_5989;
    public boolean field_5960;
    public boolean field_6007;
    public boolean field_6037;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    /** Host: gives this entity the id and UUID of the entity it copies on the other side. */
    public void host$setIdentity(int id, UUID uuid) {
        this.id = id;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void host$setWorld(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5720() {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(type.method_17685(), type.method_17686());
    }

    public float method_17681() {
        return method_18377(class_4050.field_18076).field_18067;
    }

    public float method_17682() {
        return method_18377(class_4050.field_18076).field_18068;
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public float method_5751() {
        return method_17682() * 0.85F;
    }

    public double method_23320() {
        return y + method_5751();
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    public class_2338 method_24515() {
        return class_2338.host$of(method_19538());
    }

    /** The first block the look ray from the eyes meets within maxDistance, or a miss at its end. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // tickDelta and includeFluids are ignored here, whereas Minecraft interpolates the eye
        // position and look direction by tickDelta and lets includeFluids decide whether fluids
        // stop the ray.
        return world.host$raycast(method_33571(), method_33571().method_1019(method_5720().method_1021(maxDistance)));
    }

    public void method_20620(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /**
     * Always false in this stub, which has no vehicles; Minecraft reports whether the entity is
     * riding something.
     */
    public boolean method_5765() {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    /** Two overlapping entities push each other apart, as vanilla does. */
    public void method_5697(class_1297 entity) {
        // Both entities are pushed here whatever their passengers or pushability; Minecraft pushes
        // only one that has no passengers and is pushable, and skips entities joined through a
        // vehicle.
        if (entity.field_5960 || field_5960) return;
        double dx = entity.x - x;
        double dz = entity.z - z;
        double distance = Math.max(Math.abs(dx), Math.abs(dz));
        if (distance < 0.01) return;
        distance = Math.sqrt(distance);
        double scale = Math.min(1.0, 1.0 / distance) / distance * 0.05;
        method_18799(velocity.method_1031(-dx * scale, 0, -dz * scale));
        entity.method_18799(entity.velocity.method_1031(dx * scale, 0, dz * scale));
    }

    /** Moves by the offset, landing on the first block that is not air below. */
    public void host$move(class_243 offset) {
        // Unlike Minecraft's Entity.move, no hitbox collision is done: only the block column under
        // the destination is checked, so walls and ceilings never stop the entity.
        double newY = y + offset.field_1351;
        class_2338 feet = class_2338.host$of(new class_243(x + offset.field_1352, newY, z + offset.field_1350));
        for (int above = (int) Math.floor(y) - 1; offset.field_1351 < 0 && above >= feet.method_10264(); above--) {
            class_2338 cell = new class_2338(feet.method_10263(), above, feet.method_10260());
            if (!world.method_8320(cell).method_26215()) {
                feet = cell;
                break;
            }
        }
        boolean landed = offset.field_1351 <= 0 && !world.method_8320(feet).method_26215();
        if (landed) {
            newY = feet.method_10264() + 1;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        }
        onGround = landed || offset.field_1351 == 0 && !world.method_8320(class_2338.host$of(new class_243(x, y - 0.01, z))).method_26215();
        method_5814(x + offset.field_1352, newY, z + offset.field_1350);
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    public class_2561 method_5477() {
        return customName != null ? customName : type.method_5897();
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.size() < 1024 && commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    /**
     * Plays nothing here; Minecraft plays the sound at the entity's position unless it is silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5701() {
        return silent;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5767() {
        return invisible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    /** Whether this entity ignores the damage: removed, or invulnerable to all but the bypassing types. */
    public boolean method_5679(class_1282 source) {
        return method_31481() || invulnerable && !source.method_48789(class_8103.field_42241);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public void method_5773() {
        method_5670();
    }

    public void method_5670() {
        field_6038 = x;
        field_5971 = y;
        field_5989 = z;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public class_5529 method_35049() {
        return removalReason;
    }

    public void method_5650(class_5529 reason) {
        removalReason = reason;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public int method_5691() {
        return 0;
    }

    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), world instanceof class_3218 serverWorld ? serverWorld : null,
                method_5691(), method_5477().getString(), method_5477(), method_5682(), this);
    }

    @Override
    public void method_43496(class_2561 message) {
    }

    /** Host stand-in for Entity.RemovalReason. */
    public enum class_5529 {
        field_26998, field_26999, field_27001, field_27002
    }
}
