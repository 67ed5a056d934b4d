// Build helper (not app code): rewrites pre-AndroidX AARs (android.support.*) to AndroidX with the
// served jetifier-processor, which has no command line of its own. Arguments: input.aar output.aar pairs.
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, false, false, false, null);
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            File out = new File(args[i + 1]);
            out.getAbsoluteFile().getParentFile().mkdirs();
            files.add(new FileMapping(new File(args[i]), out));
        }
        processor.transform2(files, true, false);
        System.out.println("jetified " + files.size() + " file(s)");
    }
}
