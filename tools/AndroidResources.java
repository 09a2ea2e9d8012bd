// Build step run by Maven (exec-maven-plugin) with the JDK's single-file source launcher:
//   java tools/AndroidResources.java <basedir> <aapt> <framework-res.apk> <extraPackages,comma,separated> [<build dir>]
//
// 1. puts the classes of every AAR that maven-dependency-plugin copied to target/aars/main
//    (classes.jar + libs/*.jar) into target/classes, of test AARs (target/aars/test) into
//    target/test-classes, and unpacks their res/ to target/aars/unpacked/<aar>/;
// 2. turns the hand-written src/main/java/com/lemon/author/R.java (the source of truth for ids)
//    into target/generated-res/public/values/public.xml (+ <item type="id"/> for every id);
// 3. runs aapt v1 over src/main/res + that + every AAR's res, producing target/resources.ap_ and
//    R.java for every AAR package and the extra packages (com.belrinia.ui, ...);
// 4. checks that aapt gave every resource of R.java exactly R.java's id and styleable arrays;
// 5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    static final String APP_PACKAGE = "com.lemon.author";
    /** type id of attr in the hand-written R.java (0x7f04xxxx) */
    static final int ATTR_TYPE = 4;

    static int swapType(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int type = (id >>> 16) & 0xff;
        if (type == 1) type = ATTR_TYPE; else if (type == ATTR_TYPE) type = 1; else return id;
        return (id & 0xff00ffff) | (type << 16);
    }

    public static void main(String[] args) throws Exception {
        // The arguments are read by position. The fourth argument is an optional comma list and
        // the fifth is an optional build directory. Any missing earlier argument fails at once
        // with an index exception.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String aapt = args[1];
        String framework = args[2];
        List<String> extraPackages = new ArrayList<>();
        // Blank items are skipped and the rest are trimmed, so "a, ,b" gives [a, b].
        if (args.length > 3) for (String p : args[3].split(",")) if (!p.isBlank()) extraPackages.add(p.trim());

        Path target = args.length > 4 ? Paths.get(args[4]).toAbsolutePath() : base.resolve("target");
        Path rJava = base.resolve("src/main/java/" + APP_PACKAGE.replace('.', '/') + "/R.java");
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path publicRes = target.resolve("generated-res/public");
        // aapt writes every package's R.java here, including the app's. Only library R sources are
        // copied on to genSrc.
        Path genAll = target.resolve("aapt-r");
        Path genSrc = target.resolve("generated-sources/aapt");
        Path apk = target.resolve("resources.ap_");

        long t0 = System.currentTimeMillis();
        // 1. AARs: classes onto the class paths, res/ + manifest to target/aars/<name>/
        List<Path> mainAars = new ArrayList<>();
        // n counts both main and test AARs. It is only used in the summary line.
        int n = 0;
        // listFiles returns a sorted list, so AARs are unpacked and passed to aapt in a stable
        // order from one build to the next.
        for (Path aar : listFiles(target.resolve("aars/main"), ".aar")) {
            mainAars.add(unpackAar(aar, target.resolve("aars/unpacked"), target.resolve("classes")));
            n++;
        }
        for (Path aar : listFiles(target.resolve("aars/test"), ".aar")) {
            // Test AARs only add classes to test-classes. Their unpacked directory is not added to
            // mainAars, so their res and R.txt never reach aapt.
            unpackAar(aar, target.resolve("aars/unpacked"), target.resolve("test-classes"));
            n++;
        }

        // 2. public.xml from R.java
        Map<String, Map<String, Integer>> rIds = new TreeMap<>();
        Map<String, int[]> rStyleables = new TreeMap<>();
        // Fills rIds with type -> field name -> id, and rStyleables with name -> int[], from the
        // hand-written R.java. Both maps are used again in step 4 as the expected values.
        parseRJava(Files.readString(rJava), rIds, rStyleables);
        // resourceNames turns R field names such as Theme_Author back into Theme.Author, so the
        // public entries name real resources.
        writePublicXml(rIds, resourceNames(appRes), publicRes.resolve("values/public.xml"));

        // aapt v1 needs an id declared before a layout uses it as @id/x (aapt2 allows forward references):
        // declare every @+id/@id name used anywhere in the AARs' and app's res as <item type="id"/>
        Set<String> idNames = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>(List.of(appRes));
        for (Path aar : mainAars) resDirs.add(aar.resolve("res"));
        // Matches both @id/x and @+id/x. For example, "@+id/title" yields "title".
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path rd : resDirs) {
            if (!Files.isDirectory(rd)) continue;
            try (Stream<Path> s = Files.walk(rd)) {
                // Every .xml file under a res directory is scanned, not only layouts.
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = idRef.matcher(Files.readString(f));
                    while (m.find()) idNames.add(m.group(1));
                }
            }
        }
        // Ids already in R.java get their own item entries from writePublicXml in the same values
        // directory. Removing them here keeps each id declared once.
        idNames.removeAll(rIds.getOrDefault("id", Map.of()).keySet());
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : idNames) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // This relies on writePublicXml having already created publicRes/values, which is passed
        // to aapt as a -S directory.
        Files.writeString(publicRes.resolve("values/ids.xml"), ids.append("</resources>\n").toString());

        // 3. aapt
        List<String> pkgs = new ArrayList<>(extraPackages);
        // -m creates package directories under -J, and -I links against the framework APK.
        // --output-text-symbols writes R.txt into target, which is read back after the swap step.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "29",
                "-M", manifest.toString(), "-I", framework, "-F", apk.toString(), "-J", genAll.toString(),
                "--output-text-symbols", target.toString()));
        cmd.addAll(List.of("-S", appRes.toString(), "-S", publicRes.toString()));
        Map<String, Set<String>> libSymbols = new TreeMap<>();   // AAR package -> "type name" it references
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            // A res directory with no regular files is not passed as a -S directory.
            if (Files.isDirectory(res) && hasFiles(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            Path rtxt = aar.resolve("R.txt");
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // An AAR gets its own R class only if its manifest names a package other than the
            // app's and it ships a non-empty R.txt.
            if (pkg != null && !pkg.equals(APP_PACKAGE) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new HashSet<>());
                for (String line : Files.readAllLines(rtxt)) {
                    // An R.txt line looks like "int attr layout_x 0x7f040001", so f[1] f[2] gives
                    // "attr layout_x". A styleable line "int[] styleable Foo { ... }" gives
                    // "styleable Foo".
                    String[] f = line.trim().split("\\s+");
                    if (f.length >= 3) syms.add(f[1] + " " + f[2]);
                }
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt takes extra packages as one colon-joined value. It writes an R.java for each under
        // genAll.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        // Old output is removed so that no stale package directory is copied into genSrc below.
        deleteTree(genAll);
        Files.createDirectories(genAll);
        // The command is saved before aapt runs, so the failure message below can point to it.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output to the build log. A non-zero exit stops the build before
        // any file is rewritten.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed; command in target/aapt-command.txt");

        // aapt v1 aborts ("First type is not attr!") unless attr is type 0x01, while R.java has attr at 0x04:
        // aapt builds with attr at 0x01, then every type-0x01 and type-0x04 reference is swapped in the binary
        // table, the compiled XML files and the generated R.java files.
        if (ATTR_TYPE != 1) {
            ArscTypeSwap.rewriteApk(apk);
            try (Stream<Path> s = Files.walk(genAll)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".java")).collect(Collectors.toList())) {
                    // Matches app ids whose type byte is below 0x10, in lowercase hex only. For
                    // example, 0x7f010003 becomes 0x7f040003, and 0x7f040003 becomes 0x7f010003.
                    Matcher m = Pattern.compile("0x7f(0[0-9a-f])([0-9a-f]{4})").matcher(Files.readString(f));
                    StringBuilder out = new StringBuilder();
                    while (m.find()) m.appendReplacement(out, String.format("0x%08x", swapType(Integer.parseUnsignedInt("7f" + m.group(1) + m.group(2), 16))));
                    m.appendTail(out);
                    Files.writeString(f, out.toString());
                }
            }
        }

        // library R classes to compile; the app's own R.java stays the hand-written one
        deleteTree(genSrc);
        List<String[]> symbols = new ArrayList<>();   // {type, name, javaType, value}
        // aapt wrote R.txt before the swap, so its attr ids still use type 0x01 and are swapped
        // here like the R.java files.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // The groups are the Java type, resource type, name and value text. The value may be a
            // brace list of ids for styleable arrays.
            Matcher m = Pattern.compile("^(int|int\\[\\]) (\\w+) (\\w+) (.*)$").matcher(line.trim());
            if (!m.matches()) continue;
            String value = m.group(4);
            if (ATTR_TYPE != 1) {
                // find() loops over the whole value, so every id in a styleable array is swapped,
                // not just the first.
                Matcher h = Pattern.compile("0x7f(0[0-9a-f])([0-9a-f]{4})").matcher(value);
                StringBuilder out = new StringBuilder();
                while (h.find()) h.appendReplacement(out, String.format("0x%08x", swapType(Integer.parseUnsignedInt("7f" + h.group(1) + h.group(2), 16))));
                h.appendTail(out);
                value = out.toString();
            }
            symbols.add(new String[]{m.group(2), m.group(3), m.group(1), value});
        }
        // Each AAR package gets an R class holding only the symbols named in its own R.txt, with
        // the final app-wide ids.
        for (var lib : libSymbols.entrySet()) {
            StringBuilder java = new StringBuilder("/* generated by tools/AndroidResources.java from aapt's R.txt */\npackage ")
                    .append(lib.getKey()).append(";\n\npublic final class R {\n");
            String open = null;
            // The sort groups symbols by resource type so that each nested class is opened once.
            // The sort is stable, so R.txt order is kept within a type.
            for (String[] sym : symbols.stream().sorted(Comparator.comparing((String[] x) -> x[0])).collect(Collectors.toList())) {
                if (!lib.getValue().contains(sym[0] + " " + sym[1])) continue;
                // A change of type closes the previous nested class (if any) and opens the next.
                if (!sym[0].equals(open)) {
                    if (open != null) java.append("  }\n");
                    java.append("  public static final class ").append(sym[0]).append(" {\n");
                    open = sym[0];
                }
                java.append("    public static final ").append(sym[2]).append(' ').append(sym[1]).append(" = ").append(sym[3]).append(";\n");
            }
            // If no symbol matched, this writes an empty R class.
            if (open != null) java.append("  }\n");
            java.append("}\n");
            // If the package also comes out of aapt's -J output, the copy loop below runs later
            // and replaces this file.
            Path to = genSrc.resolve(lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(to.getParent());
            Files.writeString(to, java.toString());
        }
        Path appR = genAll.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        try (Stream<Path> s = Files.walk(genAll)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The app's generated R.java is skipped, so the hand-written R.java is the only
                // one compiled for APP_PACKAGE.
                if (f.equals(appR)) continue;
                // Keeps the package directory layout, e.g. genAll/x/y/R.java goes to
                // genSrc/x/y/R.java.
                Path to = genSrc.resolve(genAll.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        // 4. check ids
        Map<String, Map<String, Integer>> aIds = new TreeMap<>();
        Map<String, int[]> aStyleables = new TreeMap<>();
        // aapt's app R.java was already swapped back, so its attr ids are directly comparable with
        // the hand-written ones.
        parseRJava(Files.readString(appR), aIds, aStyleables);
        List<String> bad = new ArrayList<>();
        int checked = 0;
        // Every entry of the hand-written R.java must appear with an equal id. Entries that only
        // aapt produced are not reported.
        for (var t : rIds.entrySet())
            for (var e : t.getValue().entrySet()) {
                // A missing type or name yields null, which equals() rejects. The message then
                // reports it as "missing".
                Integer got = aIds.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
                checked++;
                if (!e.getValue().equals(got))
                    bad.add(t.getKey() + "/" + e.getKey() + " R.java=0x" + Integer.toHexString(e.getValue())
                            + " aapt=" + (got == null ? "missing" : "0x" + Integer.toHexString(got)));
            }
        for (var e : rStyleables.entrySet()) {
            checked++;
            int[] got = aStyleables.get(e.getKey());
            // Styleable arrays must match element by element and in the same order.
            if (got == null || !Arrays.equals(got, e.getValue()))
                bad.add("styleable/" + e.getKey() + " R.java=" + Arrays.toString(e.getValue()) + " aapt=" + Arrays.toString(got));
        }
        // All mismatches are printed before the build fails, not just the first one.
        if (!bad.isEmpty()) {
            bad.forEach(b -> System.err.println("[aapt-ids] MISMATCH " + b));
            throw new RuntimeException(bad.size() + " resource ids differ from R.java");
        }

        // 5. Robolectric test config
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // The library count adds extra packages and AAR packages, so a package in both lists is
        // counted twice.
        System.out.printf("[android-resources] %d AAR class archives unpacked, %d R.java entries checked, %d library R packages, %d ms%n",
                n, checked, pkgs.size() + libSymbols.size(), System.currentTimeMillis() - t0);
    }

    // ---- R.java -> public.xml -------------------------------------------------------------
    static final Pattern CLASS = Pattern.compile("static\\s+final\\s+class\\s+(\\w+)");
    /**
     * Accepts hex or decimal values, with or without final. A value at or above 0x80000000 would
     * make Integer.decode throw.
     */
    static final Pattern INT = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");
    /**
     * The array body is everything up to the first closing brace, so nested braces are not
     * supported.
     */
    static final Pattern ARR = Pattern.compile("static\\s+(?:final\\s+)?int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}\\s*;");

    /**
     * Comments are stripped first and each nested class header is located. Fields are then read
     * from the text up to the next header. For example, "static final class id { static final int
     * title = 0x7f0a0001; }" gives ids["id"]["title"] = 0x7f0a0001.
     */
    static void parseRJava(String src, Map<String, Map<String, Integer>> ids, Map<String, int[]> styleables) {
        // Stripping comments keeps commented-out fields from being parsed as real ones.
        src = src.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
        Matcher c = CLASS.matcher(src);
        List<int[]> bounds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The outer "public final class R" has no static, so CLASS does not match it. Only nested
        // classes define sections.
        while (c.find()) { bounds.add(new int[]{c.end()}); names.add(c.group(1)); }
        for (int i = 0; i < names.size(); i++) {
            int from = bounds.get(i)[0];
            // The last class section runs to the end of the source.
            int to = i + 1 < names.size() ? bounds.get(i + 1)[0] : src.length();
            String body = src.substring(from, to);
            String type = names.get(i);
            // Styleable sections keep only their int[] arrays. The int index fields beside them
            // are not read.
            if (type.equals("styleable")) {
                Matcher a = ARR.matcher(body);
                while (a.find()) {
                    // An empty "{}" gives a zero-length array rather than [""], which
                    // Integer.decode would reject.
                    String[] parts = a.group(2).trim().isEmpty() ? new String[0] : a.group(2).split(",");
                    int[] v = new int[parts.length];
                    for (int k = 0; k < parts.length; k++) v[k] = Integer.decode(parts[k].trim());
                    styleables.put(a.group(1), v);
                }
                continue;
            }
            Matcher m = INT.matcher(body);
            // Within a type, a repeated field name overwrites the earlier value.
            Map<String, Integer> map = ids.computeIfAbsent(type, k -> new TreeMap<>());
            while (m.find()) map.put(m.group(1), Integer.decode(m.group(2)));
        }
    }

    // R field names lose the dots of resource names (style "Theme.Author" -> Theme_Author): map them back
    static Map<String, String> resourceNames(Path res) throws IOException {
        Map<String, String> names = new HashMap<>();
        // The name attribute may appear anywhere in the start tag of any element listed. Names
        // without a dot are not stored, so lookups fall back to the R field name.
        Pattern el = Pattern.compile("<(style|string|color|dimen|integer|bool|item|array|string-array|integer-array|plurals|attr|fraction|drawable)\\b[^>]*?\\bname\\s*=\\s*\"([^\"]+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            // Only files whose parent directory name starts with "values" are read, e.g. values,
            // values-v21 or values-night.
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = el.matcher(Files.readString(f));
                while (m.find()) if (m.group(2).contains(".")) names.put(m.group(2).replace('.', '_'), m.group(2));
            }
        }
        return names;
    }

    /**
     * Writes an item for each id, then a public entry for every type and name in ids, including
     * id. Attr ids are written with their type swapped because aapt runs with attr at type 0x01.
     * For example, R.java attr 0x7f040002 is written as 0x7f010002 and becomes 0x7f040002 again
     * after ArscTypeSwap.
     */
    static void writePublicXml(Map<String, Map<String, Integer>> ids, Map<String, String> realNames, Path out) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R.java by tools/AndroidResources.java -->\n<resources>\n");
        for (String name : ids.getOrDefault("id", Map.of()).keySet())
            sb.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        for (var t : ids.entrySet())
            for (var e : t.getValue().entrySet())
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(),
                        realNames.getOrDefault(e.getKey(), e.getKey()),
                        t.getKey().equals("attr") ? swapType(e.getValue()) : e.getValue()));
        sb.append("</resources>\n");
        // Creating the values directory here is also what lets ids.xml be written into it
        // afterwards.
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    // ---- helpers ----------------------------------------------------------------------------
    static List<Path> listFiles(Path dir, String suffix) throws IOException {
        // A missing directory yields an empty list, so a build without AARs still works.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(suffix)).sorted().collect(Collectors.toList()); }
    }

    /** res/, assets/, AndroidManifest.xml, R.txt -> unpackedRoot/<aar name>/; classes.jar and libs/*.jar -> classesDir */
    static Path unpackAar(Path aar, Path unpackedRoot, Path classesDir) throws IOException {
        // The unpack directory is the AAR file name without ".aar".
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = unpackedRoot.resolve(name);
        // Earlier contents are removed so that entries dropped from a newer AAR do not linger.
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String en = e.getName();
                if (e.isDirectory()) continue;
                // && binds tighter than ||, so this means classes.jar, or a .jar under libs/.
                if (en.equals("classes.jar") || en.startsWith("libs/") && en.endsWith(".jar")) {
                    // The nested stream reads the jar bytes of the current entry. Closing it would
                    // also close zin and end the outer loop.
                    unzipJar(new ZipInputStream(zin), classesDir); // nested stream; do not close zin
                } else if (en.startsWith("res/") || en.startsWith("assets/") || en.equals("AndroidManifest.xml") || en.equals("R.txt")) {
                    // An entry whose normalized path falls outside dir is skipped.
                    Path to = dir.resolve(en).normalize();
                    if (!to.startsWith(dir)) continue;
                    Files.createDirectories(to.getParent());
                    // Values XML is passed through aapt1Compatible. All other files are copied
                    // byte for byte.
                    if (en.startsWith("res/values") && en.endsWith(".xml")) {
                        Files.writeString(to, aapt1Compatible(new String(zin.readAllBytes(), StandardCharsets.UTF_8)));
                    } else {
                        // Copies only the current entry's bytes, because the zip stream stops at
                        // the entry's end.
                        Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // Callers use dir/res, dir/R.txt and dir/AndroidManifest.xml from this directory.
        return dir;
    }

    /** AAR values are written for aapt2; rewrite the few aapt2-only forms for aapt v1. */
    static String aapt1Compatible(String xml) {
        // <id name="x"/>  ->  <item type="id" name="x"/>
        xml = xml.replaceAll("<id(\\s+name=\"[^\"]+\")\\s*/>", "<item type=\"id\"$1/>");
        // The open-close form is also rewritten, e.g. <id name="x"></id> becomes <item type="id"
        // name="x"/>.
        xml = xml.replaceAll("<id(\\s+name=\"[^\"]+\")\\s*>\\s*</id>", "<item type=\"id\"$1/>");
        // <attr format="dimension" name="android:x"/> inside declare-styleable: drop the format of framework attrs
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        return xml;
    }

    /**
     * All jars unpack into the same class directory, so a later file with the same path replaces
     * an earlier one. Per-jar files (manifest, module-info.class, signature files) are not copied.
     */
    static void unzipJar(ZipInputStream jar, Path dest) throws IOException {
        ZipEntry e;
        while ((e = jar.getNextEntry()) != null) {
            String name = e.getName();
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                    || name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA")))
                continue;
            Path to = dest.resolve(name).normalize();
            // Entries resolving outside dest are skipped.
            if (!to.startsWith(dest)) continue;
            Files.createDirectories(to.getParent());
            byte[] bytes = jar.readAllBytes();
            // ISO_8859_1 maps each byte to one char, so the constant pool text can be found with
            // contains(). Only classes naming "android/support/" go through ASM.
            if (name.endsWith(".class") && new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/"))
                bytes = Jetify.remap(bytes);
            Files.write(to, bytes);
        }
    }

    /**
     * "Jetifier lite": SmartRefreshLayout 2.x and SwipeLayout 1.2.0 are compiled against the old support library.
     * Rewrites the support classes they use to their androidx names (JDK-internal ASM; run with --add-exports).
     */
    static final class Jetify {
        /**
         * Keys are exact outer class names, except the annotation prefix, which map() handles by
         * prefix instead.
         */
        static final Map<String, String> MAP = new HashMap<>();
        static {
            String[][] m = {
                {"android/support/annotation/", "androidx/annotation/"},
                {"android/support/v4/view/GravityCompat", "androidx/core/view/GravityCompat"},
                {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
                {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
                {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
                {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
                {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
                {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
                {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
                {"android/support/v4/widget/CursorAdapter", "androidx/cursoradapter/widget/CursorAdapter"},
                {"android/support/v4/widget/SimpleCursorAdapter", "androidx/cursoradapter/widget/SimpleCursorAdapter"},
                {"android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"},
                {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
                {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
                {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
                {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
                {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
                {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
                {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
                {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            };
            for (String[] e : m) MAP.put(e[0], e[1]);
        }

        /**
         * Nested class suffixes are kept. For example, "android/support/v4/view/ViewCompat$Impl"
         * maps to "androidx/core/view/ViewCompat$Impl". Support names not in MAP and outside the
         * annotation package are returned unchanged, as is null.
         */
        static String map(String internalName) {
            if (internalName == null || !internalName.startsWith("android/support/")) return internalName;
            int dollar = internalName.indexOf('$');
            String outer = dollar < 0 ? internalName : internalName.substring(0, dollar);
            String rest = dollar < 0 ? "" : internalName.substring(dollar);
            String to = MAP.get(outer);
            if (to != null) return to + rest;
            // "android/support/annotation/" is 27 characters long, so
            // "android/support/annotation/NonNull" becomes "androidx/annotation/NonNull".
            if (outer.startsWith("android/support/annotation/")) return "androidx/annotation/" + outer.substring(27) + rest;
            return internalName;
        }

        static byte[] remap(byte[] bytes) {
            jdk.internal.org.objectweb.asm.ClassReader r = new jdk.internal.org.objectweb.asm.ClassReader(bytes);
            // Flags 0 means no frame or max recomputation. Only names change, so the existing
            // frames and sizes stay valid.
            jdk.internal.org.objectweb.asm.ClassWriter w = new jdk.internal.org.objectweb.asm.ClassWriter(0);
            r.accept(new jdk.internal.org.objectweb.asm.commons.ClassRemapper(w, new jdk.internal.org.objectweb.asm.commons.Remapper() {
                @Override public String map(String name) { return Jetify.map(name); }
            }), 0);
            return w.toByteArray();
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Returns the first package="..." value, or null when the file or attribute is missing.
     * Callers treat null as no R class.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Reverse order lists children before their parents, so each directory is empty when deleted.
     * A missing path is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /** Swaps package-0x7f type ids 0x01 and ATTR_TYPE in a resources .ap_ (resources.arsc + binary XML), in place. */
    static final class ArscTypeSwap {
        /**
         * Every entry is copied into a temporary zip with patched bytes, and then replaces the
         * APK. Only resources.arsc and binary XML entries are patched. Text XML starts with '<',
         * so it fails the chunk-type test.
         */
        static void rewriteApk(Path apk) throws IOException {
            Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
            try (ZipFile zf = new ZipFile(apk.toFile());
                 ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    byte[] data;
                    try (InputStream in = zf.getInputStream(e)) { data = in.readAllBytes(); }
                    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                    if (e.getName().equals("resources.arsc")) table(b);
                    else if (e.getName().endsWith(".xml") && data.length >= 8 && b.getShort(0) == 0x0003) xml(b);
                    ZipEntry n = new ZipEntry(e.getName());
                    n.setMethod(e.getMethod());
                    // ZipOutputStream needs the size, compressed size and CRC before writing a
                    // STORED entry. Deflated entries get them computed by the stream.
                    if (e.getMethod() == ZipEntry.STORED) {
                        CRC32 crc = new CRC32();
                        crc.update(data);
                        n.setSize(data.length);
                        n.setCompressedSize(data.length);
                        n.setCrc(crc.getValue());
                    }
                    out.putNextEntry(n);
                    out.write(data);
                    out.closeEntry();
                }
            }
            Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        }

        /**
         * Swaps the type byte of the id at pos, using the same swapType rule as the generated
         * Java.
         */
        static void ref(java.nio.ByteBuffer b, int pos) { b.putInt(pos, swapType(b.getInt(pos))); }

        /** Res_value at pos: size(2) res0(1) dataType(1) data(4) */
        static void value(java.nio.ByteBuffer b, int pos) {
            // The data type is the byte at offset 3 of the value. For the four types tested, the
            // data word holds a resource id and is swapped; other values such as strings or colors
            // are left as they are.
            int dataType = b.get(pos + 3) & 0xff;
            if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) ref(b, pos + 4);
        }

        /**
         * Walks top-level chunks, each advancing by its own size field, and patches only package
         * chunks.
         */
        static void table(java.nio.ByteBuffer b) {
            int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
            for (int p = headerSize; p < size; p += b.getInt(p + 4))
                if (b.getShort(p) == 0x0200) pkg(b, p);
        }

        static void pkg(java.nio.ByteBuffer b, int start) {
            int headerSize = b.getShort(start + 2) & 0xffff, size = b.getInt(start + 4);
            // Packages other than 0x7f are left untouched.
            if (b.getInt(start + 8) != 0x7f) return;
            // The type strings offset follows the 4-byte id and 256-byte name field, and is
            // counted from the package chunk start.
            int typeStrings = start + b.getInt(start + 8 + 4 + 256);
            // swap the names of type 1 and ATTR_TYPE in the type string pool (index = type id - 1)
            int count = b.getInt(typeStrings + 8);
            if (count < ATTR_TYPE) throw new IllegalStateException("type string pool has only " + count + " types");
            // The offsets array follows the pool header. Swapping the offsets at index 0 and
            // ATTR_TYPE-1 exchanges the two type names without moving string data.
            int offs = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            int a = b.getInt(offs), c = b.getInt(offs + 4 * (ATTR_TYPE - 1));
            b.putInt(offs, c);
            b.putInt(offs + 4 * (ATTR_TYPE - 1), a);
            // Only the two chunk kinds tested below are patched. Other chunks in the package are
            // skipped by size.
            for (int p = start + headerSize; p < start + size; p += b.getInt(p + 4)) {
                short type = b.getShort(p);
                if (type == 0x0202 || type == 0x0201) {
                    // The type id byte sits at offset 8 in both chunk kinds. It is swapped 1 <->
                    // ATTR_TYPE, matching swapType.
                    int id = b.get(p + 8) & 0xff;
                    if (id == 1) b.put(p + 8, (byte) ATTR_TYPE); else if (id == ATTR_TYPE) b.put(p + 8, (byte) 1);
                }
                if (type == 0x0201) typeChunk(b, p);
            }
        }

        static void typeChunk(java.nio.ByteBuffer b, int p) {
            int headerSize = b.getShort(p + 2) & 0xffff;
            int flags = b.get(p + 9) & 0xff;
            // Sparse chunks use a different offsets layout, so they are rejected instead of being
            // misread.
            if ((flags & 0x01) != 0) throw new IllegalStateException("sparse type chunk not supported");
            int entryCount = b.getInt(p + 12), entriesStart = b.getInt(p + 16);
            for (int i = 0; i < entryCount; i++) {
                // The offsets array follows the chunk header, and -1 marks an absent entry.
                int off = b.getInt(p + headerSize + 4 * i);
                if (off == -1) continue;
                int e = p + entriesStart + off;
                int esize = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
                // For a map entry, the parent ref is at +8 and the map count at +12. The maps
                // follow the entry header, each 12 bytes: a 4-byte attr id, then an 8-byte value.
                if ((eflags & 0x0001) != 0) {           // ResTable_map_entry
                    ref(b, e + 8);                       // parent
                    int n = b.getInt(e + 12);
                    for (int k = 0, m = e + esize; k < n; k++, m += 12) {
                        ref(b, m);                       // map key (attr id)
                        value(b, m + 4);
                    }
                } else {
                    // A simple entry's value directly follows its entry header.
                    value(b, e + esize);
                }
            }
        }

        /**
         * Walks chunks of a binary XML file and patches ids in the resource map, in start-element
         * attribute values and in CDATA values.
         */
        static void xml(java.nio.ByteBuffer b) {
            int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
            for (int p = headerSize; p < size; p += b.getInt(p + 4)) {
                short type = b.getShort(p);
                int hs = b.getShort(p + 2) & 0xffff, cs = b.getInt(p + 4);
                if (type == 0x0180) {                    // resource map: attr ids
                    for (int q = p + hs; q < p + cs; q += 4) ref(b, q);
                } else if (type == 0x0102) {             // start element
                    int ext = p + hs;
                    // Attribute start is relative to the element extension. Each attribute's value
                    // lies 12 bytes in, after the namespace, name and raw-value string refs.
                    int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, attrCount = b.getShort(ext + 12) & 0xffff;
                    for (int k = 0; k < attrCount; k++) value(b, ext + attrStart + k * attrSize + 12);
                } else if (type == 0x0104) {             // cdata
                    // A CDATA chunk's value follows a 4-byte string reference.
                    value(b, p + hs + 4);
                }
            }
        }
    }
}
