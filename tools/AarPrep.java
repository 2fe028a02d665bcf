// Build helper run by the pom (Java 17 single-file program): unpacks the AARs Maven resolved, puts their
// classes on the class path, rewrites res/ for Debian's aapt 1, runs aapt once (-> resources.ap_ + R.txt) and
// writes the R classes from R.txt. Facts and pitfalls behind each step: ../shared/android-build.md.
import java.io.*;
import java.nio.file.*;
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
 * Prepares library archives and app resources for one aapt 1 packaging run, then writes R classes.
 * main reads "--key value" pairs into opt and unpacks each AAR once, guarded by marker files. It
 * copies each AAR's jar classes into the class output and rewrites its res/ through sanitize,
 * which uses values, clean and inline and fills a map from resource type to one sample name. The
 * app's res and manifest go through the same rewrite, pinTypes completes public.xml, aapt runs
 * over every rewritten res dir, and writeRClasses turns the resulting R.txt plus each library's
 * R.txt into R.java files. The fw set, loaded from aapt's dump of the framework, must be filled
 * before clean or missingFw runs; the dropped, inlined and versionDirs counters only feed the
 * summary line.
 */
public class AarPrep {
    /**
     * An unpacked AAR whose dir lacks a file of exactly this name has its res-aapt1 and types.txt
     * rebuilt.
     */
    static final String STAMP = ".res-aapt1-v5"; // bump when the rewrite changes
    static final String ANDROID = "http://schemas.android.com/apk/res/android", AAPT = "http://schemas.android.com/aapt";
    static final Pattern FW_REF = Pattern.compile("[@?]\\*?android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * Every "--name value" pair from the command line, keyed by the name without its two leading
     * characters.
     */
    static final Map<String, String> opt = new HashMap<>();
    static final Set<String> fw = new HashSet<>(); // public framework resources, "type/name" (API 29)
    static int dropped, inlined, versionDirs;

    public static void main(String[] args) throws Exception {
        // Arguments are read in pairs, so "--work /tmp/x" stores work -> /tmp/x; a trailing
        // unpaired argument is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].substring(2), args[i + 1]);
        Path work = Paths.get(opt.get("work")), libs = Paths.get(opt.getOrDefault("libs", work + "/libs"));
        List<Path> aars = list("aars"), testOnly = list("test-aars");
        // An AAR listed in both files counts as a main dependency, so test-only keeps just those
        // absent from aars.
        testOnly.removeAll(aars);
        // Each line of the framework dump whose flags are 0x4 adds its "type/name" to fw; this
        // must finish before sanitize or clean runs below.
        for (String l : run(opt.get("aapt"), "dump", "resources", opt.get("framework")).split("\n")) {
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x4").matcher(l);
            if (m.find()) fw.add(m.group(1));
        }
        Map<String, String> types = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        for (Path aar : concat(aars, testOnly)) {
            // The unpack dir joins the directory three levels above the AAR with its file name
            // minus .aar, e.g. .../foo/bar/1.0/bar-1.0.aar gives libs/foo.bar-1.0.
            Path dir = libs.resolve(aar.getParent().getParent().getParent().getFileName() + "."
                    + aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // The marker is created only after unzip finishes, so an interrupted unpack is redone
            // on the next run.
            if (!Files.exists(dir.resolve(".unpacked"))) {
                unzip(aar, dir, n -> true);
                Files.createFile(dir.resolve(".unpacked"));
            }
            // Test-only AARs send classes to test-classes, the others to classes; when that option
            // is absent nothing is copied.
            String into = opt.get(testOnly.contains(aar) ? "test-classes" : "classes");
            if (into != null) {
                List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                // META-INF entries are skipped so jar manifests and signatures stay out of the
                // class dir; same-named entries from later jars replace earlier ones.
                for (Path j : jars) if (Files.exists(j)) unzip(j, Paths.get(into), n -> !n.startsWith("META-INF/"));
            }
            // Test-only AARs contribute classes only; their resources and R.txt stay out of the
            // aapt run.
            if (testOnly.contains(aar)) continue;
            Path res = dir.resolve("res"), out = dir.resolve("res-aapt1");
            if (Files.isDirectory(res)) {
                // types.txt caches the rewrite's type map, so a stamped dir reloads it instead of
                // sanitizing again.
                if (!Files.exists(dir.resolve(STAMP))) {
                    Map<String, String> t = new TreeMap<>();
                    sanitize(res, out, t);
                    Files.write(dir.resolve("types.txt"), t.entrySet().stream().map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.toList()));
                    Files.createFile(dir.resolve(STAMP));
                }
                // Each line is "type name"; putIfAbsent keeps the name from the first AAR in list
                // order that has that type.
                for (String l : Files.readAllLines(dir.resolve("types.txt"))) types.putIfAbsent(l.split(" ")[0], l.split(" ")[1]);
                resDirs.add(out);
            }
            // The library package is the first package="..." in its manifest; R.txt files are
            // grouped by it, so AARs sharing a package end up in one R class.
            Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && Files.exists(dir.resolve("R.txt"))) rTxtByPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        }

        // the app's res and manifest: rewritten the same way (unless --sanitize-app false), then the type pins
        Path appRes = work.resolve("app-res");
        // app-res is rebuilt each run, so files removed from the source res do not linger.
        deleteTree(appRes);
        Files.createDirectories(appRes);
        boolean sanitizeApp = !"false".equals(opt.get("sanitize-app"));
        Path srcRes = Paths.get(opt.get("res"));
        if (Files.isDirectory(srcRes)) {
            Map<String, String> t = new TreeMap<>();
            if (sanitizeApp) sanitize(srcRes, appRes, t); else copyTree(srcRes, appRes);
            // App types are merged after the libraries', so a type a library already named keeps
            // that library's name.
            t.forEach(types::putIfAbsent);
        }
        pinTypes(appRes.resolve("values/public.xml"), types);
        Path manifest = work.resolve("AndroidManifest.xml");
        Document md = parse(Paths.get(opt.get("manifest")));
        // With inValues false, clean strips android: attributes and framework references that fw
        // lacks from the manifest and turns @id/ into @+id/.
        if (sanitizeApp) clean(md.getDocumentElement(), false);
        write(md, manifest);
        System.out.printf("AarPrep: %d res dirs, %d values/attrs dropped, %d inline aapt:attr moved, %d -v30+ dirs dropped%n",
                resDirs.size() + 1, dropped, inlined, versionDirs);

        // --auto-add-overlay lets the library res dirs add resources that the app dir does not
        // declare.
        List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", opt.get("framework"), "-S", appRes.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) cmd.addAll(List.of("-A", opt.get("assets")));
        // aapt writes into the -J dir and the -F file's dir but does not create them, so both are
        // made first.
        Files.createDirectories(work.resolve("aapt-r"));
        Files.createDirectories(Paths.get(opt.get("apk")).toAbsolutePath().getParent());
        cmd.addAll(List.of("--custom-package", opt.get("package"), "-J", work.resolve("aapt-r").toString(),
                "--output-text-symbols", work.toString(), "-F", opt.get("apk")));
        // The command is saved with shell line continuations so it can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        run(cmd.toArray(new String[0]));

        // Reads work/R.txt, which --output-text-symbols made aapt write.
        writeRClasses(work, rTxtByPackage);
    }

    // ---- resources ----

    /** Copies res dir src to dst rewritten for aapt 1; records one resource name per type in types. */
    static void sanitize(Path src, Path dst, Map<String, String> types) throws Exception {
        // dst is cleared first because non-XML files are copied without REPLACE_EXISTING and would
        // fail on a leftover file.
        deleteTree(dst);
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs;
        // Dirs are sorted by name so the processing order, and with it the first name recorded per
        // type, is stable.
        try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // First pass: collects each <macro> text from every values* dir; a later file's macro of
        // the same name overwrites an earlier one.
        for (Path d : dirs) if (d.getFileName().toString().startsWith("values")) for (Path f : files(d)) {
            if (!f.toString().endsWith(".xml")) continue;
            NodeList ms = parse(f).getElementsByTagName("macro");
            for (int i = 0; i < ms.getLength(); i++) macros.put(((Element) ms.item(i)).getAttribute("name"), ms.item(i).getTextContent().trim());
        }
        for (Path d : dirs) {
            String dn = d.getFileName().toString(), type = dn.split("-")[0];
            Matcher v = Pattern.compile("-v(\\d+)$").matcher(dn);
            // A dir whose last qualifier is -v30 or higher is skipped whole, e.g. "values-v31" is
            // dropped and "drawable-v24" kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) { versionDirs++; continue; }
            Path out = dst.resolve(dn);
            Files.createDirectories(out);
            for (Path f : files(d)) {
                // The name is the file name up to its first dot, e.g. "ic_a.9.png" gives "ic_a".
                String fn = f.getFileName().toString(), name = fn.replaceAll("\\..*$", "");
                if (!fn.endsWith(".xml")) {
                    Files.copy(f, out.resolve(fn));
                    types.putIfAbsent(type, name);
                    continue;
                }
                String text = Files.readString(f);
                // Up to five passes let a macro that expands to another @macro/ resolve; an
                // unknown macro is left as written.
                for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    text = m.appendTail(sb).toString();
                }
                Document doc = parse(text);
                // Values files go through values(), which cleans each entry; other files record
                // their own name for the type, have their aapt:attr blocks moved out, then are
                // cleaned.
                if (type.equals("values")) values(doc, types);
                else {
                    types.putIfAbsent(type, name);
                    // A fresh counter per file names its extracted parts base_aapt0, base_aapt1
                    // and so on.
                    inline(doc.getDocumentElement(), doc, out, name, type, new int[1]);
                    clean(doc.getDocumentElement(), false);
                }
                write(doc, out.resolve(fn)); // (an id made by @+id in a file cannot be pinned: ids come from values)
            }
        }
    }

    /**
     * Rewrites each top-level entry of one values document for aapt 1 and records the first usable
     * name of each resource type.
     */
    static void values(Document doc, Map<String, String> types) {
        Element root = doc.getDocumentElement();
        // children returns a snapshot list, so entries can be removed or renamed during the loop
        // without disturbing it.
        for (Element e : children(root)) {
            String tag = e.getTagName(), name = e.getAttribute("name");
            if (tag.equals("macro") || tag.equals("overlayable")) { root.removeChild(e); continue; }
            // <id> becomes <item type="id">, and e.g. <dimen name="x">50%</dimen> becomes <item
            // type="dimen" format="fraction">.
            if (tag.equals("id")) e = rename(e, "item", "id");
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) (e = rename(e, "item", "dimen")).setAttribute("format", "fraction");
            // clean returns true when it removed e, so the removed entry is not recorded.
            if (clean(e, true)) continue;
            // The type is the item's type attribute, "array" for any tag ending in array such as
            // string-array, or else the tag itself.
            String type = tag.equals("item") ? e.getAttribute("type") : tag.endsWith("array") ? "array" : tag;
            if (tag.equals("declare-styleable")) {
                // Inside a declare-styleable only attrs defined there, having a format and no
                // android: prefix, are recorded.
                for (Element a : children(e)) if (!a.getAttribute("name").startsWith("android:") && a.hasAttribute("format")) types.putIfAbsent("attr", a.getAttribute("name"));
            } else if (!type.isEmpty() && !tag.equals("public") && !tag.equals("eat-comment") && !tag.equals("skip") && !name.isEmpty() && !name.contains(":")) {
                types.putIfAbsent(type, name);
            }
        }
    }

    /** Drops what API 29's framework lacks; removes e itself (returns true) when a value names a missing resource. */
    static boolean clean(Element e, boolean inValues) {
        String tag = e.getTagName(), name = e.getAttribute("name");
        // An android: attr, or a style item naming one, is removed when fw lacks it, e.g. <item
        // name="android:foo"> with no attr/foo.
        if (inValues && name.startsWith("android:") && (tag.equals("attr") || tag.equals("item") && e.getParentNode() instanceof Element
                && ((Element) e.getParentNode()).getTagName().equals("style"))) {
            if (!fw.contains("attr/" + name.substring(8))) return drop(e);
            // A kept android: attr loses its format and child elements, so it refers to the
            // framework attr instead of redefining it.
            if (tag.equals("attr")) { e.removeAttribute("format"); for (Element c : children(e)) e.removeChild(c); }
        }
        // A leaf value whose text names a missing framework resource is removed whole; styles are
        // checked by their parent below.
        if (inValues && !tag.equals("style") && children(e).isEmpty() && missingFw(e.getTextContent())) return drop(e);
        // A bare parent such as "android:Theme.Foo" becomes "@android:style/Theme.Foo" so FW_REF
        // sees type style.
        if (inValues && tag.equals("style") && missingFw(e.getAttribute("parent").replaceFirst("^android:", "@android:style/"))) return drop(e);
        NamedNodeMap as = e.getAttributes();
        // Attributes go from the last to the first because removing one shifts later indices in
        // the live map.
        for (int i = as.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) as.item(i);
            // && binds before ||: an attribute goes if it is an android: attribute fw lacks, or if
            // its value names any missing framework resource.
            if (ANDROID.equals(a.getNamespaceURI()) && !fw.contains("attr/" + a.getLocalName()) || missingFw(a.getValue())) {
                e.removeAttributeNode(a);
                dropped++;
            } else if (!inValues && a.getValue().startsWith("@id/")) a.setValue("@+id/" + a.getValue().substring(4));
        }
        // Children that clean removes have already detached themselves, so the returned flag is
        // not needed here.
        for (Element c : children(e)) clean(c, inValues);
        return false;
    }

    /**
     * True as soon as any reference in v is absent from fw, e.g. "?android:colorAccent" checks
     * "attr/colorAccent"; a string with no reference gives false.
     */
    static boolean missingFw(String v) {
        Matcher m = FW_REF.matcher(v);
        while (m.find()) if (!fw.contains((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2))) return true;
        return false;
    }

    /**
     * Always returns true so callers can write return drop(e).
     */
    static boolean drop(Element e) {
        e.getParentNode().removeChild(e);
        dropped++;
        return true;
    }

    /** Moves each inline <aapt:attr> into a file of its own beside its file (aapt 1 cannot read them). */
    static void inline(Element e, Document doc, Path dir, String base, String type, int[] n) throws Exception {
        for (Element c : children(e)) {
            // Other children are searched recursively, so aapt:attr blocks at any depth are found.
            if (!AAPT.equals(c.getNamespaceURI()) || !c.getLocalName().equals("attr")) { inline(c, doc, dir, base, type, n); continue; }
            // n is shared through the recursion over one file, so names do not repeat, e.g.
            // icon_aapt0 then icon_aapt1.
            String file = base + "_aapt" + n[0]++;
            Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // Only the first child element of the aapt:attr becomes the new file's root.
            Element r = (Element) sub.importNode(children(c).get(0), true);
            NamedNodeMap ns = doc.getDocumentElement().getAttributes();
            // The source root's xmlns declarations are copied so prefixes used in the moved
            // subtree stay bound.
            for (int i = 0; i < ns.getLength(); i++) if (ns.item(i).getNodeName().startsWith("xmlns:"))
                r.setAttributeNS("http://www.w3.org/2000/xmlns/", ns.item(i).getNodeName(), ns.item(i).getNodeValue());
            sub.appendChild(r);
            // The new file is searched again with its own counter, so a nested block becomes e.g.
            // icon_aapt0_aapt0.
            inline(r, sub, dir, file, type, new int[1]);
            clean(r, false);
            write(sub, dir.resolve(file + ".xml"));
            // The aapt:attr's name, e.g. android:drawable, becomes an android-namespace attribute
            // pointing at the new file, like "@drawable/icon_aapt0".
            e.setAttributeNS(ANDROID, c.getAttribute("name"), "@" + type + "/" + file);
            e.removeChild(c);
            inlined++;
        }
    }

    /** Once any id is pinned in public.xml, aapt 1 wants every type pinned, none at 0x01: pins the rest at entry 0. */
    static void pinTypes(Path pub, Map<String, String> types) throws Exception {
        if (!Files.exists(pub)) return;
        Document doc = parse(pub);
        Set<String> pinned = new HashSet<>();
        BitSet used = new BitSet();
        // Type ids 0 and 1 are marked taken, so new types start at 2.
        used.set(0, 2);
        for (Element p : children(doc.getDocumentElement())) if (p.getTagName().equals("public")) {
            pinned.add(p.getAttribute("type"));
            // Marks the type byte of each pinned id, e.g. 0x7f040012 >> 16 & 0xff = 4.
            used.set(Integer.decode(p.getAttribute("id")) >> 16 & 0xff);
        }
        // With nothing pinned the file is left as it is.
        if (pinned.isEmpty()) return;
        for (Map.Entry<String, String> t : types.entrySet()) if (!pinned.contains(t.getKey())) {
            // Each unpinned type takes the lowest free id from 2; with 2 and 4 used, the next two
            // types get 0x7f030000 and 0x7f050000.
            int id = used.nextClearBit(2);
            used.set(id);
            Element p = doc.createElement("public");
            p.setAttribute("type", t.getKey());
            p.setAttribute("name", t.getValue());
            p.setAttribute("id", String.format("0x7f%02x0000", id));
            doc.getDocumentElement().appendChild(p);
        }
        write(doc, pub);
    }

    // ---- R classes ----

    /** com.cdn.scantopay.R gets every symbol of the built table; each AAR package the symbols of its own R.txt
     *  with the table's ids (framework attrs keep their real id; names the table lacks get 0: added-symbols.txt). */
    static void writeRClasses(Path work, Map<String, List<Path>> rTxtByPackage) throws IOException {
        Path gen = Paths.get(opt.get("gen"));
        deleteTree(gen);
        // Built from the app's R.txt, whose lines look like "int color white 0x7f050001", giving
        // "color white" -> "0x7f050001".
        Map<String, String> table = new LinkedHashMap<>(); // "type name" -> value
        List<String> appLines = Files.readAllLines(work.resolve("R.txt"));
        for (String l : appLines) {
            String[] p = l.split(" ", 4);
            table.put(p[1] + " " + p[2], p[3]);
        }
        // The app package's R receives aapt's R.txt lines unchanged.
        writeR(gen, opt.get("package"), appLines);
        List<String> added = new ArrayList<>();
        Path java = opt.containsKey("java") ? Paths.get(opt.get("java")) : null;
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            String pkg = e.getKey();
            // Skips the app's own package and any package with an R.java under the java source
            // dir.
            if (pkg.equals(opt.get("package")) || java != null && Files.exists(java.resolve(pkg.replace('.', '/') + "/R.java"))) continue;
            Set<String> seen = new HashSet<>();
            List<String> out = new ArrayList<>();
            for (Path rTxt : e.getValue()) {
                List<String> ls = Files.readAllLines(rTxt);
                for (int i = 0; i < ls.size(); i++) {
                    String[] p = ls.get(i).split(" ", 4);
                    // The first occurrence of a symbol across a package's R.txt files wins; lines
                    // with fewer than four fields are skipped.
                    if (p.length < 4 || !seen.add(p[1] + " " + p[2])) continue;
                    if (!p[0].equals("int[]")) {
                        String v = table.get(p[1] + " " + p[2]);
                        if (v == null) added.add(pkg + " " + p[1] + " " + p[2]);
                        // Plain symbols take the built table's value; one the table lacks is
                        // written as 0 and listed in added-symbols.txt.
                        out.add("int " + p[1] + " " + p[2] + " " + (v == null ? "0" : v));
                        continue;
                    }
                    // The int[] value "{ 0x7f010001, ... }" is split into ids; the following "int
                    // styleable X_attr i" lines index into it.
                    String[] ids = p[3].replaceAll("[{} ]", "").split(",");
                    List<String[]> kids = new ArrayList<>(); // {attr name, id}
                    for (; i + 1 < ls.size() && ls.get(i + 1).startsWith("int styleable " + p[2] + "_"); i++) {
                        String[] q = ls.get(i + 1).split(" ");
                        String attr = q[2].substring(p[2].length() + 1), aarId = ids[Integer.parseInt(q[3])];
                        // An id whose top byte is 1 (0x01xxxxxx) is a framework attr and keeps its
                        // value; the others are looked up as attr in the table.
                        String v = Integer.decode(aarId) >>> 24 == 1 ? aarId : table.get("attr " + attr);
                        if (v == null) added.add(pkg + " attr " + attr + " (styleable " + p[2] + ")");
                        kids.add(new String[] {attr, v == null ? "0x0" : v});
                    }
                    // Ids are sorted numerically, missing ones (0x0) first, and each child index
                    // becomes its new position: {b,0x7f010005},{a,0x7f010002} give a 0, b 1.
                    kids.sort(Comparator.comparingLong(k -> Long.decode(k[1])));
                    out.add("int[] styleable " + p[2] + " { " + kids.stream().map(k -> k[1]).collect(Collectors.joining(", ")) + " }");
                    for (int k = 0; k < kids.size(); k++) out.add("int styleable " + p[2] + "_" + kids.get(k)[0] + " " + k);
                    // The child symbols are marked seen so the same styleable in a later R.txt
                    // does not emit them again.
                    seen.addAll(kids.stream().map(k -> "styleable " + p[2] + "_" + k[0]).collect(Collectors.toList()));
                }
            }
            if (!out.isEmpty()) writeR(gen, pkg, out);
        }
        // Written even when empty.
        Files.write(work.resolve("added-symbols.txt"), added);
    }

    /**
     * Builds one R.java with a nested class per type, sorted by type name; an int[] line becomes a
     * "new int[] {...}" initializer.
     */
    static void writeR(Path gen, String pkg, List<String> lines) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String l : lines) {
            String[] p = l.split(" ", 4);
            byType.computeIfAbsent(p[1], k -> new StringBuilder()).append("        public static final ").append(p[0]).append(' ')
                    .append(p[2]).append(" = ").append(p[0].equals("int[]") ? "new int[] " + p[3] : p[3]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n// Generated by tools/AarPrep.java from aapt's R.txt\npublic final class R {\n");
        byType.forEach((t, b) -> sb.append("    public static final class ").append(t).append(" {\n").append(b).append("    }\n"));
        Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n"));
    }

    // ---- small helpers ----

    static List<Path> list(String key) throws IOException {
        List<Path> l = new ArrayList<>();
        if (opt.containsKey(key)) for (String s : Files.readString(Paths.get(opt.get(key))).trim().split(File.pathSeparator))
            if (!s.isEmpty()) l.add(Paths.get(s));
        return l;
    }

    static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> l = new ArrayList<>(a);
        l.addAll(b);
        return l;
    }

    static String run(String... cmd) throws Exception {
        // Stderr is merged and the output read fully before waitFor, so the child cannot stall on
        // a full pipe; a nonzero exit prints the output and throws.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd));
        }
        return out;
    }

    static void unzip(Path zip, Path into, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                // Entry names are resolved under into and normalized; existing files are replaced.
                Path f = into.resolve(e.getName()).normalize();
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes each directory's contents before the directory itself.
        try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            // Files.walk visits a directory before its contents, so parents exist when files are
            // copied.
            for (Path f : s.collect(Collectors.toList())) {
                Path t = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t); else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static Element rename(Element e, String tag, String type) {
        // renameNode may return a different node, so callers must use the returned element.
        Element r = (Element) e.getOwnerDocument().renameNode(e, null, tag);
        r.setAttribute("type", type);
        return r;
    }

    static Document parse(Path f) throws Exception { return parse(Files.readString(f)); }

    static Document parse(String text) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getNamespaceURI and getLocalName checks on android
        // and aapt names.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(text)));
    }

    static void write(Document doc, Path f) throws Exception {
        Files.createDirectories(f.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }
}
