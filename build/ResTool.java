// Resource step of the Maven build (run from pom.xml in generate-sources): unpacks the AARs' classes into
// target/classes, rewrites their res/ so Debian's aapt (v1, API 29 framework) links them with src/main/res, merges the
// manifests, runs aapt (R.java, R.txt, resources.ap_), writes each library's R class and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state lives in static fields, which main fills in order: paths first, then framework
 * attribute names, then macros, and only then are files rewritten.
 */
public class ResTool {
    /**
     * Passed to aapt as the -I include, and dumped once by loadFrameworkAttrs to learn which
     * android: attribute names exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.ta.news";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Taken from the process's working directory, so the src/main paths and build/ResTool.java
     * that stamp reads only resolve when the tool starts in the project root.
     */
    static Path root = Paths.get("").toAbsolutePath();
    static Path target, work, rDir;
    /**
     * Filled by loadFrameworkAttrs before rewriteRes and stripTools consult it; if it were empty,
     * every android: attribute would be stripped.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * One map is shared by all libraries; a macro name defined twice keeps the value from the AAR
     * read last.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        work = target.resolve("res-work");
        rDir = target.resolve("generated-sources/r");
        List<Path> aars = new ArrayList<>();
        // aars.txt holds AAR paths joined by the platform path separator; blank pieces, such as
        // the one after a trailing separator, are skipped.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
            if (!p.isBlank()) aars.add(Paths.get(p));
        String stamp = stamp(aars);
        Path stampFile = work.resolve("stamp");
        // The whole step is skipped only when the stored hash matches and the generated R folder
        // still exists.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(rDir)) {
            System.out.println("[ResTool] resources up to date");
            return;
        }
        // Both output trees are cleared so files from a previous AAR list cannot survive into this
        // run.
        deleteTree(work);
        deleteTree(rDir);
        Files.createDirectories(work);
        Files.createDirectories(rDir);
        // Must run before rewriteRes and writeMergedManifest, which drop android: attributes
        // missing from the set.
        loadFrameworkAttrs();

        List<Path> resDirs = new ArrayList<>();
        List<Document> libManifests = new ArrayList<>();
        // The TreeMap writes the library R classes in package order; each LinkedHashSet keeps
        // R.txt order and drops repeated symbols.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        Path assets = work.resolve("assets");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        int i = 0;
        for (Path aar : aars) {
            // Each AAR unpacks into its own numbered folder (aar/0, aar/1, ...), so same-named res
            // files of different libraries stay apart. Assets instead share one folder, where a
            // later AAR overwrites an earlier one.
            Path out = work.resolve("aar/" + (i++));
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Classes from every AAR land in one target/classes tree, so a class present
                    // in two AARs ends up as the copy from the later one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.startsWith("assets/")) {
                        // substring(7) drops the "assets/" prefix, e.g. assets/fonts/a.ttf becomes
                        // fonts/a.ttf under the shared assets folder.
                        Path dest = n.startsWith("res/") ? out.resolve(n) : assets.resolve(n.substring(7));
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The placeholder is replaced before parsing, so library manifest values
                        // built from it carry the app's package.
                        String text = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8)
                                .replace("${applicationId}", APP_PACKAGE);
                        Document d = parse(text);
                        // pkg stays null when the AAR has no manifest, and then that library gets
                        // no R class.
                        pkg = d.getDocumentElement().getAttribute("package");
                        libManifests.add(d);
                    } else if (n.equals("R.txt")) {
                        Files.createDirectories(out);
                        Files.copy(zip.getInputStream(e), out.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // A library whose package equals the app's is skipped, because aapt's -J output
            // already holds that R class.
            if (pkg != null && !pkg.equals(APP_PACKAGE) && Files.exists(out.resolve("R.txt"))) {
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                for (String line : Files.readAllLines(out.resolve("R.txt"))) {
                    // R.txt lines read "type class name value". The split limit of 4 keeps a
                    // styleable's brace list in one field, and only the first three fields are
                    // kept because ids come from the linked table later; e.g. "int string title
                    // 0x7f0e0001" gives "int string title".
                    String[] f = line.split(" ", 4);
                    if (f.length >= 3) syms.add(f[0] + " " + f[1] + " " + f[2]);
                }
            }
            // Only AARs with a res folder join the aapt -S list, in aars.txt order.
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        // Macros are gathered from every library first, because rewriteRes deletes their
        // definitions and a reference may sit in a different library from its definition.
        for (Path res : resDirs) collectMacros(res);
        for (Path res : resDirs) rewriteRes(res);

        Path manifest = work.resolve("AndroidManifest.xml");
        writeMergedManifest(libManifests, manifest);

        Path apk = work.resolve("resources.ap_");
        // -m makes aapt create package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources the earlier ones lack; the app's own res is the first -S.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-S", root.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        // --output-text-symbols writes R.txt into the work folder, which writeLibraryRs reads
        // after aapt exits.
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", rDir.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // App assets are copied after the library ones into the same folder, so an app file
        // replaces a library file with the same path.
        if (Files.isDirectory(root.resolve("src/main/assets"))) copyTree(root.resolve("src/main/assets"), assets);
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO puts aapt's messages in the build log. A failing exit throws before the stamp
        // is written, so the next build runs the whole step again.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");

        writeLibraryRs(libSymbols, work.resolve("R.txt"));

        // Written under test-classes so it is on the test classpath; it points at the merged
        // manifest and the resource APK built above.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
        // The work folder was cleared at the start, so any earlier exception leaves no stamp
        // behind and forces a full rerun.
        Files.writeString(stampFile, stamp);
        System.out.println("[ResTool] linked " + resDirs.size() + " library res folders");
    }

    /**
     * Hashes the AAR paths (not their contents), this tool's source, and the path, size and
     * modification time of each file under src/main/res and src/main/assets plus the app manifest.
     * Sorting the inputs makes the hash independent of walk order; the app manifest must exist, or
     * Files.size throws.
     */
    static String stamp(List<Path> aars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path a : aars) md.update(a.toString().getBytes());
        md.update(Files.readAllBytes(root.resolve("build/ResTool.java")));
        List<Path> inputs = new ArrayList<>();
        for (String d : List.of("src/main/res", "src/main/assets"))
            if (Files.isDirectory(root.resolve(d))) try (Stream<Path> s = Files.walk(root.resolve(d))) { s.filter(Files::isRegularFile).forEach(inputs::add); }
        inputs.add(root.resolve("src/main/AndroidManifest.xml"));
        Collections.sort(inputs);
        for (Path f : inputs) md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis()).getBytes());
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Copies each entry of a jar stream into dest, overwriting existing files. Directory entries,
     * module-info.class, the jar manifest, signature files and names containing ".." are skipped;
     * Files.copy reads only to the end of the current entry, so the loop moves on one entry at a
     * time.
     */
    static void unjar(InputStream raw, Path dest) throws IOException {
        ZipInputStream in = new ZipInputStream(raw);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)") || n.contains("..")) continue;
            Path out = dest.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void loadFrameworkAttrs() throws Exception {
        // Lists every resource of the framework APK. Stderr is merged in so only one stream is
        // read, and all output is read before waitFor so a full pipe cannot stall aapt.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Each match of android:attr/<name>: adds <name>; e.g. a line holding
        // android:attr/textColor: adds textColor.
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) frameworkAttrs.add(m.group(1));
        p.waitFor();
    }

    /**
     * Records every single-line <macro name="...">value</macro> found in values folders, with the
     * value trimmed; a macro whose body holds another element does not match.
     */
    static void collectMacros(Path res) throws IOException {
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** The rewrites that let aapt v1 with the API 29 framework accept the libraries' resources. */
    static void rewriteRes(Path res) throws IOException {
        // Resource folders qualified for API 30 and up are deleted, e.g. values-v31 goes while
        // values-v28 stays; find takes the first -v followed by digits in the folder name.
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(dir);
            }
        }
        // Matches a whole android:x="..." attribute together with its leading whitespace, so
        // removing it leaves the tag well formed.
        Pattern androidAttr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern styleItem = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
        // Matches a styleable block and, inside it, each attr element, whether self-closing or
        // with a body of enum or flag children up to </attr>.
        Pattern styleable = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
        Pattern styleAttr = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f), orig = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Turns every @id/ reference in an attribute value into @+id/, so a reference also
            // declares the id, and ids defined in another folder or library still link.
            s = s.replace("=\"@id/", "=\"@+id/");
            if (values) {
                // Definitions are removed because their values are inlined further down.
                s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Both the self-closing and the empty-pair <id> forms become <item type="id">.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose text ends in %, e.g. <dimen name="w">50%</dimen>, becomes a
                // fraction-format dimen item holding 50%.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Style items that set an android: attribute the framework lacks are removed;
                // known ones stay as written.
                s = replaceAll(styleItem, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                // Within each styleable, a repeated attr name keeps only its first entry, and
                // plain attrs stay as they are. A known android:foo is cut to a bare reference
                // <attr name="android:foo"/>, and an unknown one becomes a local float attr named
                // android_foo, so the styleable keeps an entry in its place.
                s = replaceAll(styleable, s, block -> {
                    Set<String> seen = new HashSet<>();
                    return replaceAll(styleAttr, block.group(), a -> {
                        String name = a.group(1);
                        if (!seen.add(name)) return "";
                        if (!name.startsWith("android:")) return a.group();
                        String bare = name.substring(8);
                        if (!frameworkAttrs.contains(bare)) return "<attr name=\"android_" + bare + "\" format=\"float\"/>";
                        return "<attr name=\"" + name + "\"/>";
                    });
                });
            }
            // Macro references are inlined in element text (followed by <) and in attribute values
            // (followed by a quote). The terminator keeps @macro/a from matching inside @macro/ab,
            // and this runs on every XML file, not only values.
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                    .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            // Unknown android: attributes are stripped from every XML file, layouts and drawables
            // included.
            s = replaceAll(androidAttr, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            if (!s.equals(orig)) Files.writeString(f, s);
        }
    }

    /**
     * Works like Matcher.replaceAll with a function: quoteReplacement makes a dollar sign or
     * backslash in the returned text literal rather than a group reference, and the function gets
     * a frozen MatchResult.
     */
    static String replaceAll(Pattern p, String s, java.util.function.Function<MatchResult, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.toMatchResult())));
        m.appendTail(sb);
        return sb.toString();
    }

    static void writeMergedManifest(List<Document> libs, Path out) throws Exception {
        // The app manifest is the base, and library manifests are merged into it in AAR order.
        Document app = parse(Files.readString(root.resolve("src/main/AndroidManifest.xml")));
        Element appRoot = app.getDocumentElement();
        // The first application element receives every merged component.
        Element application = (Element) appRoot.getElementsByTagName("application").item(0);
        Map<String, Element> byName = new HashMap<>();
        // Components are keyed as tag|android:name, e.g. activity|a.b.Foo. An element without
        // android:name gets an empty name, so unnamed elements of one tag share a key.
        for (Element e : children(application)) byName.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"), e);
        Set<String> perms = new HashSet<>();
        for (Element e : children(appRoot)) if (e.getTagName().equals("uses-permission")) perms.add(e.getAttributeNS(ANDROID_NS, "name"));
        for (Document lib : libs) {
            for (Element e : children(lib.getDocumentElement())) {
                // A library permission is added only if its name is new, and it is inserted before
                // application so permissions stay ahead of it. Other top-level library elements
                // besides application are not carried over.
                if (e.getTagName().equals("uses-permission") && perms.add(e.getAttributeNS(ANDROID_NS, "name")))
                    appRoot.insertBefore(app.importNode(e, true), application);
                if (!e.getTagName().equals("application")) continue;
                for (Element c : children(e)) {
                    String cn = c.getAttributeNS(ANDROID_NS, "name");
                    // A relative name such as .Foo in library package a.b becomes a.b.Foo before
                    // keying, so it matches the same component named in full elsewhere.
                    if (cn.startsWith("."))
                        c.setAttributeNS(ANDROID_NS, "android:name", lib.getDocumentElement().getAttribute("package") + cn);
                    String key = c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name");
                    Element first = byName.get(key);
                    // The first element for a key is imported whole. A later element with the same
                    // key only adds its children, such as intent filters, to that first element,
                    // and its own attributes are not used.
                    if (first == null) {
                        Element copy = (Element) app.importNode(c, true);
                        application.appendChild(copy);
                        byName.put(key, copy);
                    } else {
                        for (Element cc : children(c)) first.appendChild(app.importNode(cc, true));
                    }
                }
            }
        }
        // Stripping runs after merging, so attributes imported from libraries are filtered too.
        stripTools(appRoot);
        // An identity transform writes the merged DOM, indented, to out.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
    }

    /** Drops tools: attributes, and android: attributes that the API 29 framework does not know (the host applies those). */
    static void stripTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Attributes are visited from the end because each removal shifts the later indices of the
        // live map.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getNamespaceURI() == null && "xmlns:tools".equals(a.getName()))
                    || (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())))
                e.removeAttributeNode(a);
        }
        // Recurses through every descendant element.
        for (Element c : children(e)) stripTools(c);
    }

    /**
     * Collects only element children into a new list, skipping text and comment nodes, so callers
     * can change the tree while looping.
     */
    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) list.add(el);
        return list;
    }

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getAttributeNS and getNamespaceURI checks
        // elsewhere.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** Each library's R class holds its own R.txt symbols with the ids that the app's linked table gave them. */
    static void writeLibraryRs(Map<String, Set<String>> libSymbols, Path appRtxt) throws IOException {
        // Maps "class name" to the full line of the app's linked R.txt, e.g. "int string title
        // 0x7f0e0001" is stored under "string title"; lines without a value field are ignored.
        Map<String, String> linked = new HashMap<>();
        for (String line : Files.readAllLines(appRtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) linked.put(f[1] + " " + f[2], line);
        }
        List<String> absent = new ArrayList<>();
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            // The TreeMap orders the nested classes, e.g. attr before string.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String sym : lib.getValue()) {
                String[] tn = sym.split(" ");
                boolean array = tn[0].equals("int[]");
                // The lookup ignores the declared type and takes the whole value text, so a
                // styleable's brace list becomes a Java array initializer.
                String line = linked.get(tn[1] + " " + tn[2]);
                if (line == null) absent.add(lib.getKey() + ":" + sym);
                // A symbol missing from the linked table gets 0, or {} for an int[], and is listed
                // in absent-symbols.txt.
                String value = line != null ? line.split(" ", 4)[3] : array ? "{}" : "0";
                types.computeIfAbsent(tn[1], k -> new StringBuilder()).append("    public static ")
                        .append(tn[0]).append(" ").append(tn[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            java.append("}\n");
            // Package a.b.c is written to a/b/c/R.java under the generated sources folder.
            Path file = rDir.resolve(lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.toString());
        }
        // The list file is written even when it is empty.
        Files.write(work.resolve("absent-symbols.txt"), absent);
        if (!absent.isEmpty()) System.out.println("[ResTool] " + absent.size() + " library symbols not in the linked table (listed in absent-symbols.txt)");
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        // Returns every .xml file at any depth, not only those in values folders.
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Keeps each file's path relative to from, and overwrites existing files at the
                // destination.
                Path dest = to.resolve(from.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts deeper paths before their parents, e.g. a/b/c before a/b, so each
            // folder is empty when it is deleted; a missing folder is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
