#!/usr/bin/env python3
"""What the Android Gradle plugin would do before compiling, run by Maven at generate-sources.

Stages the sources (src/main/java less the excluded paths, plus stubs/), unpacks the AARs that
maven-dependency-plugin copied (classes onto the class paths, resources for aapt), and links the
resources with Debian's aapt v1 into R.java for every package that imports R and into the
resource APK that Robolectric loads.

usage: android.py TARGET_DIR PACKAGES EXCLUDED
  PACKAGES  the app package first, then the other packages that get an R, ':'-separated
  EXCLUDED  whitespace-separated paths under src/main/java left out of the build
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TARGET_SDK = "34"

target, packages, excluded = sys.argv[1], sys.argv[2].split(":"), sys.argv[3].split()
root = os.getcwd()
android = os.path.join(target, "android")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def reset(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)


def copy_tree(src, dst, skip=()):
    for folder, _, files in os.walk(src):
        rel = os.path.relpath(folder, src)
        for name in files:
            path = os.path.normpath(os.path.join(rel, name))
            if any(path == s or path.startswith(s + "/") for s in skip):
                continue
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            shutil.copy2(os.path.join(folder, name), os.path.join(dst, path))


def stage_sources():
    sources = os.path.join(target, "sources")
    reset(sources)
    copy_tree(os.path.join(root, "src/main/java"), sources, excluded)
    if os.path.isdir(os.path.join(root, "stubs")):
        copy_tree(os.path.join(root, "stubs"), sources)


def unpack_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith("/") or entry in ("META-INF/MANIFEST.MF", "module-info.class") \
                    or entry.endswith("/module-info.class"):
                continue
            if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module") \
                    and not entry.startswith("META-INF/services/"):
                continue
            path = os.path.join(into, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(z.read(entry))


def unpack_aars(kind, into):
    """Unzips each AAR; its jars go into `into`; returns (res folder, package) of each."""
    found = []
    folder = os.path.join(android, "aars", kind)
    if not os.path.isdir(folder):
        return found
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(android, "unpacked", name[:-4])
        reset(dest)
        with zipfile.ZipFile(os.path.join(folder, name)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                unpack_jar(jar, into)
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        r_txt = os.path.join(dest, "R.txt")
        has_r = os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0
        res = os.path.join(dest, "res")
        found.append((res if os.path.isdir(res) else None, package if has_r else None))
    return found


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def fix_library_values(res, known):
    """Rewrites what aapt2 accepts and aapt v1 does not in a library's values files."""
    def unknown(m):
        return m.group(1) not in known
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:\w+")', r"<attr \1", new)
            new = re.sub(r'<attr name="android:(\w+)"\s*/>',
                         lambda m: f'<attr name="android_{m.group(1)}" format="float"/>' if unknown(m) else m.group(0),
                         new)
            new = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                         lambda m: "" if unknown(m) else m.group(0), new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def stage_app_res():
    """aapt v1 has no navigation type: graphs become xml resources (R.navigation is added below)."""
    src = os.path.join(root, "src/main/res")
    res = os.path.join(android, "res")
    reset(res)
    graphs = []
    if not os.path.isdir(src):
        return res, graphs
    for folder in os.listdir(src):
        dest_folder = folder.replace("navigation", "xml", 1) if folder.startswith("navigation") else folder
        os.makedirs(os.path.join(res, dest_folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            dest = os.path.join(res, dest_folder, name)
            if folder.startswith("navigation") or name.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                if folder.startswith("navigation"):
                    graphs.append(name[:-4])
                    text = text.replace('"@id/', '"@+id/')
                text = text.replace("@navigation/", "@xml/")
                open(dest, "w", encoding="utf-8").write(text)
            else:
                shutil.copy2(path, dest)
    return res, graphs


def add_navigation_class(r_dir, graphs):
    if not graphs:
        return
    for folder, _, files in os.walk(r_dir):
        if "R.java" not in files:
            continue
        path = os.path.join(folder, "R.java")
        text = open(path, encoding="utf-8").read()
        body = "".join(f"        public static final int {g}=R.xml.{g};\n" for g in graphs)
        text = text.rstrip().rstrip("}") + "    public static final class navigation {\n" + body + "    }\n}\n"
        open(path, "w", encoding="utf-8").write(text)


def main():
    reset(classes)
    reset(test_classes)
    stage_sources()
    libraries = unpack_aars("main", classes)
    unpack_aars("test", test_classes)
    known = framework_attrs()
    for res, _ in libraries:
        if res:
            fix_library_values(res, known)
    app_res, graphs = stage_app_res()
    r_dir = os.path.join(target, "generated-sources", "r")
    reset(r_dir)
    extra = packages[1:] + sorted({p for _, p in libraries if p and p != packages[0]})
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "--min-sdk-version", "21", "--target-sdk-version", TARGET_SDK,
               "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
               "-S", app_res]
    for res, _ in libraries:
        if res:
            command += ["-S", res]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["--extra-packages", ":".join(extra), "-J", r_dir,
                "-F", os.path.join(android, "resources.ap_"), "--output-text-symbols", android]
    subprocess.run(command, check=True)
    add_navigation_class(r_dir, graphs)


main()
