// Host (stand-in for Minecraft's EntitySelector): a player name, or @s @p @a @e with the options
// tag=[!]name (repeatable), limit=n and type=[!]id, resolved against a command source.
package host;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class EntitySelector {
    private final String playerName;
    private final char kind;
    private final List<String> tags = new ArrayList<>();
    private Integer limit;
    private class_2960 type;
    private boolean typeNegated;

    private EntitySelector(String playerName, char kind) {
        this.playerName = playerName;
        this.kind = kind;
    }

    public boolean allowsMany() {
        return playerName == null && (kind == 'a' || kind == 'e') && (limit == null || limit > 1);
    }

    public boolean includesNonPlayers() {
        return kind == 'e' && (type == null || typeNegated || !type.equals(new class_2960("player")));
    }

    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '@') {
            String name = reader.readUnquotedString();
            if (name.isEmpty() || name.length() > 16) throw reader.error("Invalid name or UUID");
            return new EntitySelector(name, 'n');
        }
        reader.skip();
        if (!reader.canRead() || "spae".indexOf(reader.peek()) < 0) {
            throw reader.error("Unknown selector type '" + (reader.canRead() ? reader.peek() : "") + "'");
        }
        char kind = reader.read();
        EntitySelector selector = new EntitySelector(null, kind);
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                int start = reader.getCursor();
                String option = reader.readUnquotedString();
                reader.expect('=');
                StringBuilder value = new StringBuilder();
                while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') value.append(reader.read());
                selector.option(reader, start, option, value.toString());
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            reader.expect(']');
        }
        return selector;
    }

    private void option(StringReader reader, int start, String option, String value) throws CommandSyntaxException {
        switch (option) {
            case "tag" -> tags.add(value);
            case "limit" -> {
                try {
                    limit = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    limit = -1;
                }
                if (limit < 1) {
                    reader.setCursor(start);
                    throw reader.error("Limit must be at least 1");
                }
            }
            case "type" -> {
                typeNegated = value.startsWith("!");
                type = new class_2960(typeNegated ? value.substring(1) : value);
                if (!class_7923.field_41177.method_10250(type)) {
                    reader.setCursor(start);
                    throw reader.error("Invalid or unknown entity type '" + type + "'");
                }
            }
            default -> {
                reader.setCursor(start);
                throw reader.error("Unknown option '" + option + "'");
            }
        }
    }

    private boolean matches(class_1297 entity) {
        for (String tag : tags) {
            boolean negated = tag.startsWith("!");
            String name = negated ? tag.substring(1) : tag;
            // An empty name keeps entities with any tag, and tag=! keeps untagged ones. Minecraft
            // does the reverse: there, tag= selects entities with no tags.
            boolean has = name.isEmpty() ? !entity.method_5752().isEmpty() : entity.method_5752().contains(name);
            if (has == negated) return false;
        }
        if (type != null) {
            boolean same = class_7923.field_41177.method_10221(entity.method_5864()).equals(type);
            if (same == typeNegated) return false;
        }
        return true;
    }

    /** The entities selected for the source, nearest first for @p. */
    public List<class_1297> resolve(class_2168 source) {
        List<class_1297> found = new ArrayList<>();
        if (playerName != null) {
            class_3222 player = source.method_9211().method_3760().method_14566(playerName);
            if (player != null) found.add(player);
            return found;
        }
        switch (kind) {
            case 's' -> {
                if (source.method_9228() != null) found.add(source.method_9228());
            }
            case 'e' -> {
                for (class_1297 entity : source.method_9225().host$entities()) {
                    if (entity.method_5805()) found.add(entity);
                }
            }
            default -> found.addAll(source.method_9211().method_3760().method_14571());
        }
        found.removeIf(entity -> !matches(entity));
        if (kind == 'p') {
            found.removeIf(entity -> !entity.method_5805() || !(entity instanceof class_1657));
            found.sort(Comparator.comparingDouble(entity -> entity.method_19538().method_1025(source.method_9222())));
        }
        int max = limit != null ? limit : kind == 'p' ? 1 : Integer.MAX_VALUE;
        return found.size() > max ? new ArrayList<>(found.subList(0, max)) : found;
    }
}
