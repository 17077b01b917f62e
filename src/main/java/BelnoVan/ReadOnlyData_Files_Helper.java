package BelnoVan;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ReadOnlyData_Files_Helper
{

    // because this is a util class =>no instances are needed => hide constructor by making it private
    private ReadOnlyData_Files_Helper()   
    {}
    
    /**
     * The "data" folder is resolved against the process working directory. It is created on every
     * call, and an existing folder is not an error.
     */
    private static Path GetAndCreateBasePath() throws IOException
    {
    
        Path workingDirectory = Paths.get(".");
        Path basePath = Paths.get(workingDirectory.toString(), "data");
        
        Files.createDirectories(basePath); // creates the folder "data" if not existent.
        
        return basePath;
    }
    
    
    public static Path GetFilePath(String filename, String file_extension) throws IOException
    {
    
        // Example: GetFilePath("x", "csv") gives ./data/x.csv.
        Path filePath = Paths.get(GetAndCreateBasePath().toString(), filename + "." + file_extension);
        return filePath;
    
    }
    
    /**
     * Files without a given extension default to ".txt".
     */
    public static Path GetFilePath(String filename) throws IOException
    {
    
       return ReadOnlyData_Files_Helper.GetFilePath(filename, "txt");
    
    }
    
    
}
