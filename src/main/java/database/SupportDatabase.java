package database;

/**
 * A database handed to the open helper's callbacks.
 */
public interface SupportDatabase {
}
