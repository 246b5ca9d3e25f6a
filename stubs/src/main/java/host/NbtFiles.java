// Host (stand-in for Minecraft's NbtIo): an NBT compound saved to and read from a file.
package host;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_2487;

public final class NbtFiles {
    private NbtFiles() {}

    public static class_2487 read(Path file) {
        // Java object serialization is used here, not the NBT binary format that Minecraft's NbtIo
        // reads and writes, so these files can be read back only by this stub.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (class_2487) in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void write(Path file, class_2487 nbt) {
        try {
            Files.createDirectories(file.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(nbt);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
