// Library replacement for DataFixerUpper: the data format a codec reads and writes (here only JSON).
package com.mojang.serialization;

public interface DynamicOps<T> {
}
