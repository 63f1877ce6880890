#!/usr/bin/env python3
"""Resource step of the build, run by Maven at generate-sources.

Unpacks the AndroidX AARs (classes into target/classes, test-only ones into target/test-classes),
compiles src/main/res with every AAR's res/ through Debian's aapt into target/resources.ap_, writes
the libraries' R classes, and pins each app resource to its id in the committed R.java through a
generated public.xml. Fails when an id that aapt assigns differs from R.java.

Usage: resources.py BASEDIR TARGETDIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
base, target = sys.argv[1], sys.argv[2]
app_res = os.path.join(base, "src/main/res")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
r_java = os.path.join(base, "src/main/java/com/jalvoza/thaivowelspart1/R.java")


def unpack(aar, into, res_dirs, packages):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar/unpacked", name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(into, [n for n in z.namelist() if not n.startswith("META-INF/")])
    res = os.path.join(out, "res")
    if res_dirs is not None and os.path.isdir(res) and os.listdir(res):
        for values in glob.glob(os.path.join(res, "values*/*.xml")):
            with open(values, encoding="utf-8") as f:
                text = f.read()
            with open(values, "w", encoding="utf-8") as f:
                f.write(re.sub(r"<id\s+name=", '<item type="id" name=', text))
        res_dirs.append(res)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))


def committed_ids():
    ids, kind = {}, None
    with open(r_java, encoding="utf-8") as f:
        for line in f:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
            if m:
                name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
                ids[(kind, name)] = int(m.group(2))
    return ids


def symbol(key):
    """The (type, name) under which R.txt lists an R.java entry: style dots become underscores."""
    return key[0], key[1].replace(".", "_")


def aapt(res_dirs, symbols, extra=()):
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-crunch", "-M", manifest,
           "-I", FRAMEWORK, "--output-text-symbols", symbols, *extra]
    for res in res_dirs:
        cmd += ["-S", res]
    subprocess.run(cmd, check=True)
    ids = {}
    with open(os.path.join(symbols, "R.txt"), encoding="utf-8") as f:
        for line in f:
            kind, rtype, name, value = line.split(" ", 3)
            if rtype != "styleable":
                ids[(rtype, name)] = int(value, 16)
    return ids


def main():
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    res_dirs, packages = [], []
    main_aars = sorted(glob.glob(os.path.join(target, "aar/main/*.aar")))
    for aar in main_aars:
        unpack(aar, classes, res_dirs, packages)
    names = {os.path.basename(a) for a in main_aars}
    for aar in sorted(glob.glob(os.path.join(target, "aar/test/*.aar"))):
        if os.path.basename(aar) not in names:
            unpack(aar, test_classes, None, None)

    # The app's res is copied so that a generated public.xml can join it.
    res = os.path.join(target, "res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(app_res, res)
    all_dirs = [res] + res_dirs
    first = os.path.join(target, "aapt-first")
    defined = aapt(all_dirs, first, ["-J", first])
    wanted = {k: v for k, v in committed_ids().items() if symbol(k) in defined}
    with open(os.path.join(res, "values/public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for (kind, name), value in sorted(wanted.items(), key=lambda i: i[1]):
            if kind == "id":
                f.write('  <item type="id" name="%s"/>\n' % name)
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        f.write("</resources>\n")

    generated = os.path.join(target, "generated-sources/aapt")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    extra = ["-F", os.path.join(target, "resources.ap_"), "-m", "-J", generated,
             "--custom-package", packages[0]]
    if len(packages) > 1:
        extra += ["--extra-packages", ":".join(sorted(set(packages[1:]) - {packages[0]}))]
    final = aapt(all_dirs, target, extra)
    wrong = ["%s/%s: R.java 0x%08x, aapt 0x%08x" % (k[0], k[1], v, final[symbol(k)])
             for k, v in wanted.items() if final[symbol(k)] != v]
    if wrong:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong))
    print("aapt: %d resources pinned to R.java ids" % len(wanted))


main()
