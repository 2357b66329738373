package engine;

/**
 * Holds a loaded value.
 */
public interface Resource<T> {
    T get();
}
