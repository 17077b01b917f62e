/*
 * Builds configuration file paths inside the IEB/ConVision FileReader folder under the APPDATA
 * environment directory, creating that folder on every lookup.
 */
package BelnoVan;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Configuration_Files_Helper {
  private Configuration_Files_Helper() {
  }

  private static Path GetAndCreateBasePath() throws IOException {
    // Check for existing App-path and create path if not existing
    Path basePath = Paths.get(System.getenv("APPDATA"), "IEB", "ConVision FileReader");
    Files.createDirectories(basePath); // nothing happens if directory
    // already exists
    return basePath;
  }

  public static Path GetFilePath(String filename, String file_extension) throws IOException {
    Path filePath = Paths.get(GetAndCreateBasePath().toString(), filename + "." + file_extension);
    return filePath;
  }

  public static Path GetFilePath(String filename) throws IOException {
    // Appends the default extension, so a name such as settings resolves to settings.txt in that
    // folder.
    return GetFilePath(filename, "txt");
  }
}
