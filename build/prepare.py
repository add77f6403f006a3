#!/usr/bin/env python3
"""Makes the AARs that Maven copied usable for a plain Maven build and for Robolectric.

Maven cannot put an AAR on kotlinc's classpath, so each AAR's classes.jar (and libs/*.jar) is
unpacked into target/classes (test-only AARs into target/test-classes). The app's resources and the
libraries' are packaged by aapt into target/resources.ap_, with R.java for the app and every library
package, and Robolectric is pointed at that package and a merged manifest through
com/android/tools/test_config.properties.

Usage: prepare.py TARGET_DIR FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
app_package = "com.dalvomex.tvcastpro"


def aars(scope):
    folder = os.path.join(target, "aar", scope)
    return sorted(os.path.join(folder, f) for f in os.listdir(folder) if f.endswith(".aar"))


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                    classes.extractall(into)


def aar_manifest(aar):
    with zipfile.ZipFile(aar) as z:
        return z.read("AndroidManifest.xml").decode("utf-8")


def unpack_res(aar, into):
    """Copies res/ out of the AAR in the form that Android 10's aapt reads."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names or not z.read("R.txt").strip():
            return False
        for name in names:
            data = z.read(name)
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s+android:lStar="[^"]*"|<attr name="android:lStar"\s*/>', "", text)
                data = text.encode("utf-8")
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
        return True


stamp = os.path.join(target, "aar", ".unpacked")
main_aars, test_aars = aars("main"), aars("test")
main_names = {os.path.basename(a) for a in main_aars}
test_only = [a for a in test_aars if os.path.basename(a) not in main_names]

if not os.path.exists(stamp):
    for aar in main_aars:
        unpack_classes(aar, os.path.join(target, "classes"))
    for aar in test_only:
        unpack_classes(aar, os.path.join(target, "test-classes"))
    open(stamp, "w").close()

res_root = os.path.join(target, "aar-res")
shutil.rmtree(res_root, ignore_errors=True)
res_dirs, packages = [], []
for aar in main_aars:
    into = os.path.join(res_root, os.path.basename(aar)[:-4])
    if unpack_res(aar, into):
        res_dirs.append(os.path.join(into, "res"))
        package = re.search(r'package="([^"]+)"', aar_manifest(aar)).group(1)
        if package not in packages:
            packages.append(package)

r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
command = ["aapt", "package", "-f", "-m", "-J", r_dir, "-M", manifest,
           "-S", os.path.join(base, "src", "main", "res")]
for res in res_dirs:
    command += ["-S", res]
command += ["--auto-add-overlay", "-I", framework, "--extra-packages", ":".join(packages),
            "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

# Robolectric's manifest: the app's, plus the activities that test libraries declare.
components = []
for aar in test_only:
    text = aar_manifest(aar).replace("${applicationId}", app_package)
    components += re.findall(r"<activity\b[^>]*/>|<activity\b.*?</activity>", text, re.S)
with open(manifest, encoding="utf-8") as f:
    merged = f.read().replace("</application>", "\n".join(components) + "\n</application>")
merged_path = os.path.join(target, "test-manifest", "AndroidManifest.xml")
os.makedirs(os.path.dirname(merged_path), exist_ok=True)
with open(merged_path, "w", encoding="utf-8") as f:
    f.write(merged)

config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w", encoding="utf-8") as f:
    f.write(f"android_merged_manifest={merged_path}\n"
            f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_custom_package={app_package}\n")
