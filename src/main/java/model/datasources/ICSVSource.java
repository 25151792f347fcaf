/*
 * Exposes the absolute path of a file-backed source, which Table.append puts into its append
 * command.
 */
package model.datasources;

public interface ICSVSource {
    String absolutePath();
}
