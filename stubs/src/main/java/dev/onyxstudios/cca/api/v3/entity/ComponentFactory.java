// Library replacement for Cardinal Components: makes an entity's component.
package dev.onyxstudios.cca.api.v3.entity;

@FunctionalInterface
public interface ComponentFactory<T, C> {
    C createComponent(T target);
}
