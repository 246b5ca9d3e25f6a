/*
 * Sets up the client side at mod start: item model predicates, receivers for server packets,
 * renderers and per-tick handlers. Each receiver reads its values from the buffer first, then
 * passes them to client.execute so that the static sets, the mana field and ClientStatsCache
 * change only on the client thread. The tick and render callbacks read that same state on the same
 * thread. The three UUID sets are filled by aura packets and pruned by a tick handler, and the
 * render callback reads two of them each frame to decide which players get an aura drawn.
 */
package com.meldadex;

import com.meldadex.client.render.AeonShieldRenderer;
import com.meldadex.client.render.BladeMailSpikeRenderer;
import com.meldadex.client.render.CleaveWaveHandler;
import com.meldadex.client.render.ImmunityAuraRenderer;
import com.meldadex.client.render.NullifierProjectileRenderer;
import com.meldadex.client.render.WaveManager;
import com.meldadex.core.network.ManaBonusSyncPacket;
import com.meldadex.core.network.StatsSyncPacket;
import com.evsatro.client.EvsaTroClient;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public class MeldadexClient implements ClientModInitializer {
	/**
	 * Holds the last value from ManaBonusSyncPacket and stays 0 until the first packet arrives.
	 */
	public static float clientManaBonus = 0;
	/**
	 * Add and remove make repeated packets harmless, since a UUID is either in the set or not.
	 */
	public static final Set<UUID> playersWithImmunityAura = new HashSet<>();
	public static final Set<UUID> playersWithAeonShield = new HashSet<>();
	public static final Set<UUID> playersWithImmortalityAura = new HashSet<>();



	@Override
	public void onInitializeClient() {
		// --- РЕГИСТРАЦИЯ DUAL MODEL PREDICATES ВО ВСЕХ СОКЕТАХ FixItems ---

		// Активные предметы
		EvsaTroClient.registerDualModelPredicates(Meldadex.BLACK_KING_BAR, "black_king_bar");
		EvsaTroClient.registerDualModelPredicates(Meldadex.AEON_DISK, "aeon_disk");
		EvsaTroClient.registerDualModelPredicates(Meldadex.NULLIFIER, "nullifier");
		EvsaTroClient.registerDualModelPredicates(Meldadex.REFRESHER_ORB, "refresher_orb");
		EvsaTroClient.registerDualModelPredicates(Meldadex.OCTARINE_CORE, "octarine_core");
		EvsaTroClient.registerDualModelPredicates(Meldadex.HEALING_SALVE, "healing_salve");
		EvsaTroClient.registerDualModelPredicates(Meldadex.CLARITY, "clarity");
		EvsaTroClient.registerDualModelPredicates(Meldadex.MANGO, "mango");
		EvsaTroClient.registerDualModelPredicates(Meldadex.BATTLE_FURY, "battle_fury");
		EvsaTroClient.registerDualModelPredicates(Meldadex.IRON_BRANCH, "iron_branch");

		// Инструменты
		EvsaTroClient.registerDualModelPredicates(Meldadex.TANGO, "tango");
		EvsaTroClient.registerDualModelPredicates(Meldadex.TANGO_SHARED, "tango_shared");

		// Прочее
		EvsaTroClient.registerDualModelPredicates(Meldadex.TOWN_PORTAL_SCROLL, "town_portal_scroll");

		// Активная броня (Blade Mail)
		EvsaTroClient.registerDualModelPredicates(Meldadex.BLADE_MAIL, "blade_mail");

		// The float is read here, before execute, so the deferred task captures a plain value
		// rather than the buffer.
		ClientPlayNetworking.registerGlobalReceiver(ManaBonusSyncPacket.ID, (client, handler, buf, responseSender) -> {
			float bonus = buf.readFloat();
			client.execute(() -> clientManaBonus = bonus);
		});

		// Регистрация рендерера шипов Blade Mail на слой игрока
		LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
			// Регистрируем только для PlayerEntityRenderer (стандартный рендерер игроков)
			if (entityRenderer instanceof class_1007 playerRenderer) {
				registrationHelper.register(new BladeMailSpikeRenderer(playerRenderer));
			}
		});

		EntityRendererRegistry.register(Meldadex.NULLIFIER_PROJECTILE, NullifierProjectileRenderer::new);

		ClientPlayNetworking.registerGlobalReceiver(com.meldadex.core.network.AuraSyncPacket.ID, (client, handler, buf, responseSender) -> {
			// The read order must match the order the sender writes: UUID, then type string, then
			// the active flag.
			UUID uuid = buf.method_10790();
			String type = buf.method_19772();
			boolean active = buf.readBoolean();

			client.execute(() -> {
				// An update that arrives while field_1724 is null is dropped, not queued.
				if (client.field_1724 == null) return;
				// For example, type "aeon_shield" with active false removes the UUID from
				// playersWithAeonShield; a type string matching none of the three cases changes
				// nothing.
				if (type.equals("immunity")) {
					if (active) playersWithImmunityAura.add(uuid);
					else playersWithImmunityAura.remove(uuid);
				} else if (type.equals("aeon_shield")) {
					if (active) playersWithAeonShield.add(uuid);
					else playersWithAeonShield.remove(uuid);
				} else if (type.equals("immortality")) {
					if (active) playersWithImmortalityAura.add(uuid);
					else playersWithImmortalityAura.remove(uuid);
				}
			});
		});

		ClientPlayNetworking.registerGlobalReceiver(StatsSyncPacket.ID, (client, handler, buf, responseSender) -> {
			// The payload is a count followed by that many pairs of an id string and a float.
			int size = buf.readInt();

			// If the same id comes twice, the later value overwrites the earlier one in the map.
			java.util.Map<com.meldadex.core.stat.StatType, Float> incoming = new java.util.EnumMap<>(com.meldadex.core.stat.StatType.class);
			for (int i = 0; i < size; i++) {
				String id    = buf.method_19772();
				float  value = buf.readFloat();
				// An unknown id matches no StatType and is skipped, but its float has already been
				// read, so the next pair still lines up.
				for (com.meldadex.core.stat.StatType type : com.meldadex.core.stat.StatType.values()) {
					if (type.getId().equals(id)) {
						incoming.put(type, value);
						break;
					}
				}
			}

			client.execute(() -> {
				// Clearing first makes the packet a full snapshot, so a stat missing from it reads
				// as 0 afterwards.
				com.meldadex.client.ClientStatsCache.clear();
				for (var entry : incoming.entrySet()) {
					com.meldadex.client.ClientStatsCache.set(entry.getKey(), entry.getValue());
				}
			});
		});


		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// While field_1687 is null, all three sets are emptied on every tick, so auras do not
			// carry over into the next world.
			if (client.field_1687 == null) {
				playersWithImmunityAura.clear();
				playersWithAeonShield.clear();
				playersWithImmortalityAura.clear();
				return;
			}

			// Раз в 2 секунды очищаем "призраков" (игроков, которых больше нет в мире клиента)
			if (client.field_1724 != null && client.field_1724.field_6012 % 40 == 0) {
				playersWithImmunityAura.removeIf(uuid -> client.field_1687.method_18470(uuid) == null);
				playersWithAeonShield.removeIf(uuid -> client.field_1687.method_18470(uuid) == null);
				playersWithImmortalityAura.removeIf(uuid -> client.field_1687.method_18470(uuid) == null);
			}
		});

		// ===== CLEAVE WAVE RENDERER =====
		net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
			// tickDelta is passed through so the waves can be placed between ticks for each frame.
			CleaveWaveHandler.renderWaves(
				context.matrixStack(), 
				context.camera(), 
				context.tickDelta()
			);
		});

		// ===== WAVE PARTICLES SYSTEM (Shockwave) =====
		// 1. Получаем пакет от сервера с координатами волны
		ClientPlayNetworking.registerGlobalReceiver(com.meldadex.core.item.BattleFuryItem.WAVE_PACKET_ID, (client, handler, buf, responseSender) -> {
			double x = buf.readDouble();
			double y = buf.readDouble();
			double z = buf.readDouble();
			double dx = buf.readDouble();
			double dy = buf.readDouble();
			double dz = buf.readDouble();
			// The first three doubles build one vector and the last three build the second, in the
			// order they were read.
			client.execute(() -> WaveManager.addWave(new class_243(x, y, z), new class_243(dx, dy, dz)));
		});

		// 2. Обновляем волны каждый тик клиента
		ClientTickEvents.END_CLIENT_TICK.register(client -> WaveManager.tick());

		// The aura renderers count game ticks, so they advance once per client tick.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			ImmunityAuraRenderer.tick();
			AeonShieldRenderer.tick();
		});

		// ===== AURA RENDERER =====
		// Рисуем ауры игроков каждый кадр
		net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
			// Drawing is skipped entirely while field_1724 is null.
			class_310 client = class_310.method_1551();
			if (client.field_1724 == null) return;
			
			// Проходимся по всем активным игрокам в мире
			for (class_1657 player : client.field_1687.method_18456()) {
				// Membership is checked by method_5667, so one player can have both the aura and
				// the shield drawn in the same frame.
				if (playersWithImmunityAura.contains(player.method_5667())) {
					ImmunityAuraRenderer.render(player, context.matrixStack(), context.tickDelta());
				}
				if (playersWithAeonShield.contains(player.method_5667())) {
					AeonShieldRenderer.render(player, context.matrixStack(), context.tickDelta());
				}
			}
		});

		ClientPlayNetworking.registerGlobalReceiver(com.meldadex.core.network.PlaySoundPacket.ID, (client, handler, buf, responseSender) -> {
			// The identifier is turned into a sound with method_47908 and played at volume 1 and
			// pitch 1, but only when field_1724 exists.
			class_2960 soundId = buf.method_10810();
			client.execute(() -> {
				if (client.field_1724 != null) {
					client.field_1724.method_5783(class_3414.method_47908(soundId), 1.0f, 1.0f);
				}
			});
		});
	}
}
