// Build helper run by Maven (exec:exec, java single-file source launcher) before compiling.
// Unpacks the AARs that copy-dependencies put in place, puts their classes on the class paths,
// rewrites copies of their resources so that Debian's aapt (v1) reads them, runs aapt for R and
// the resource table, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Parsed command-line arguments; each one must have the form key=value, because one without
     * '=' makes substring throw, and a repeated key keeps its last value.
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * Attribute names that the framework resources declare. readFramework fills this set before
     * any rewrite reads it.
     */
    static Set<String> knownAndroidAttrs = new HashSet<>();
    /**
     * android: attribute names that library styleables use but the framework lacks. The TreeSet
     * keeps compat_attrs.xml in a stable, sorted order.
     */
    static Set<String> unknownAndroidAttrs = new TreeSet<>();
    /**
     * Highest API level whose "-vN" resource folders rewriteRes keeps.
     */
    static int frameworkApi;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Paths.get(arg.get("work"));
        // This must run first, because rewriteRes and the rewrite helpers read knownAndroidAttrs
        // and frameworkApi.
        readFramework();
        List<Path> aars = list(Paths.get(arg.get("aars")));
        List<Path> testAars = list(Paths.get(arg.get("testAars")));
        // The sorted AAR lists form the stamp. When the stamp matches the last run and the classes
        // directory still exists, unpacking and rewriting are skipped, but aapt and the test
        // config still run on every call.
        String stampText = aars + "|" + testAars;
        Path stamp = work.resolve("stamp");
        boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(stampText)
                && Files.isDirectory(Paths.get(arg.get("classes")));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path assets = work.resolve("assets");
        if (!fresh) {
            // The whole work tree is removed so that resources and assets from AARs no longer
            // listed do not linger.
            deleteTree(work);
            Files.createDirectories(assets);
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("unpacked").resolve(name);
            if (!fresh) {
                unzip(aar, dir);
                extractJars(dir, Paths.get(arg.get("classes")));
                copyTree(dir.resolve("assets"), assets);
                if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"), work.resolve("res").resolve(name).resolve("res"));
            }
            // The resource directory list is rebuilt on fresh runs too, from the trees an earlier
            // run left behind, because aapt needs it every time.
            Path res = work.resolve("res").resolve(name).resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res.toString());
            Path rTxt = dir.resolve("R.txt");
            // A library's manifest package is passed to aapt as an extra package only when its
            // R.txt is present and non-empty.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        for (Path aar : testAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("unpacked-test").resolve(name);
            if (!fresh) {
                unzip(aar, dir);
                // Test AARs contribute classes only; their resources and assets are not used.
                extractJars(dir, Paths.get(arg.get("testClasses")));
            }
        }
        Path compat = work.resolve("res").resolve("zz-compat").resolve("res");
        // This is written after every AAR is rewritten, because rewriteValues fills
        // unknownAndroidAttrs. Each unknown name becomes a local attr with a broad format, so
        // "foo" becomes android_foo.
        if (!fresh) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : unknownAndroidAttrs)
                sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            sb.append("</resources>\n");
            Files.createDirectories(compat.resolve("values"));
            Files.writeString(compat.resolve("values").resolve("compat_attrs.xml"), sb.toString());
            // The stamp is written last, so a run that fails earlier leaves no stamp and the next
            // run redoes the full work.
            Files.writeString(stamp, stampText);
        }
        resDirs.add(compat.toString());
        // Project assets are copied after the library ones, so a project file replaces a library
        // file at the same path.
        copyTree(Paths.get(arg.get("assets")), assets);
        runAapt(resDirs, packages, work);
        writeTestConfig(assets);
    }

    /**
     * Sorting keeps the stamp text and the copy order stable between runs. A missing directory
     * yields an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void readFramework() throws Exception {
        String aapt = arg.get("aapt"), fw = arg.get("frameworkRes");
        // Collects the name in each "android:attr/<name>" found on a dump line that starts with
        // "resource".
        for (String line : run(aapt, "dump", "resources", fw).split("\n")) {
            Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(line);
            if (line.trim().startsWith("resource") && m.find()) knownAndroidAttrs.add(m.group(1));
        }
        Matcher m = Pattern.compile("platformBuildVersionCode='(\\d+)'").matcher(run(aapt, "dump", "badging", fw));
        // Falls back to 29 when the badging dump has no platformBuildVersionCode.
        frameworkApi = m.find() ? Integer.parseInt(m.group(1)) : 29;
    }

    /**
     * Runs a command with stderr merged into stdout and returns that text. A non-zero exit throws
     * with the command and its output, except for "dump" commands, whose output is returned as is.
     */
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0 && !cmd[1].equals("dump")) throw new RuntimeException(String.join(" ", cmd) + "\n" + out);
        return out;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target directory are skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractJars(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory() || n.endsWith("MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                    Path out = classes.resolve(n).normalize();
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * walk returns each directory before its contents, so the directory exists before files are
     * copied into it. Existing files are replaced, and a missing source does nothing.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Matches a trailing API qualifier on a folder name; "values-v31" gives 31.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * Matches a macro definition whose content is plain text with no nested tags, capturing its
     * name and value.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern ANDROID_ATTR_USE = Pattern.compile("android:(\\w+)");

    static void rewriteRes(Path res, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // The first pass gathers macro definitions from every values* XML file in the library, so
        // a macro can be used in any folder.
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher q = API_QUALIFIER.matcher(folder);
            // Folders for an API above the framework's are dropped. With frameworkApi 29,
            // "values-v31" is skipped and "values-v21" is kept.
            if (q.find() && Integer.parseInt(q.group(1)) > frameworkApi) continue;
            Path target = out.resolve(folder).resolve(f.getFileName().toString());
            Files.createDirectories(target.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            // Up to five passes resolve macros whose values use other macros. A reference is
            // replaced only where it ends element text or forms a whole quoted attribute value.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++)
                for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            if (folder.startsWith("values")) x = rewriteValues(x);
            else x = rewriteXml(x);
            Files.writeString(target, x);
        }
    }

    static String rewriteValues(String x) {
        // Macro definitions are removed once they have been inlined. The lines below rewrite id
        // declarations and percent dimens into item form.
        x = MACRO.matcher(x).replaceAll("");
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // android: attrs inside styleables: no format, and a local stand-in where API 29 lacks the attr
        Matcher m = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)/>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String a = m.group(2), rep;
            // A known attr keeps only its name. An unknown one is recorded and renamed to the
            // local compat attr, so <attr name="android:foo" format="x"/> becomes <attr
            // name="android_foo"/>.
            if (knownAndroidAttrs.contains(a)) rep = "<attr name=\"android:" + a + "\"/>";
            else { unknownAndroidAttrs.add(a); rep = "<attr name=\"android_" + a + "\"/>"; }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        x = sb.toString();
        // style items that set framework attrs unknown to API 29
        Matcher it = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(x);
        sb = new StringBuilder();
        while (it.find()) it.appendReplacement(sb, Matcher.quoteReplacement(knownAndroidAttrs.contains(it.group(1)) ? it.group() : ""));
        it.appendTail(sb);
        return dropUnknownAttributes(sb.toString());
    }

    static String rewriteXml(String x) {
        // Turns every id reference into a declaration, so aapt creates ids that are referenced but
        // never declared.
        x = x.replace("\"@id/", "\"@+id/");
        return dropUnknownAttributes(x);
    }

    /**
     * Removes each android:name="value" attribute whose name is not in knownAndroidAttrs, together
     * with the whitespace before it.
     */
    static String dropUnknownAttributes(String x) {
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(knownAndroidAttrs.contains(m.group(1)) ? m.group() : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Null when the manifest has no package attribute.
        return m.find() ? m.group(1) : null;
    }

    static void runAapt(List<String> resDirs, List<String> packages, Path work) throws Exception {
        Path gen = work.resolve("gen");
        // The gen directory is cleared so R files for packages dropped since the last run do not
        // remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(arg.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", arg.get("manifest"), "-I", arg.get("frameworkRes"), "-J", gen.toString(), "-F", arg.get("apk")));
        // The project res directory goes before the library resource dirs in the -S list.
        if (Files.isDirectory(Paths.get(arg.get("res")))) { cmd.add("-S"); cmd.add(arg.get("res")); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // Null packages are dropped and duplicates merged, then the names are joined with ':'.
        List<String> extra = packages.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        run(cmd.toArray(new String[0]));
        String appPkg = manifestPackage(Paths.get(arg.get("manifest"))).replace('.', '/');
        Path rOut = Paths.get(arg.get("rOut")), rLibs = Paths.get(arg.get("rLibsOut"));
        deleteTree(rOut);
        deleteTree(rLibs);
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = gen.relativize(p).toString();
                // The app's R.java goes to rOut and every other generated file goes to rLibsOut.
                // For example, package "a.b" matches "a/b/R.java".
                Path out = (rel.startsWith(appPkg + "/R.java") ? rOut : rLibs).resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Writes the properties Robolectric reads. Absolute paths let them resolve from any working
     * directory.
     */
    static void writeTestConfig(Path assets) throws IOException {
        Path cfg = Paths.get(arg.get("testConfig"));
        Files.createDirectories(cfg.getParent());
        String pkg = manifestPackage(Paths.get(arg.get("manifest")));
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get(arg.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + Paths.get(arg.get("apk")).toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + pkg + "\n");
    }
}
