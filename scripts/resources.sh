#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root, after
# maven-dependency-plugin has copied the AARs to target/aar:
#  - unpacks each AAR and its classes.jar (into target/classes, which heads the class paths);
#  - compiles the libraries' and the app's resources with aapt2 and links them into
#    target/kredi.apk, writing the libraries' R classes to target/generated-sources/r
#    (the app's ids are kept equal to the committed src/main/java/com/rd/kredi/R.java);
#  - writes the test_config.properties through which Robolectric finds the apk and manifest.
set -euo pipefail

cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$ROOT/src/main/AndroidManifest.xml
APP_RES=$ROOT/src/main/res
APP_R=$ROOT/src/main/java/com/rd/kredi/R.java
GEN=$T/generated-sources/r
APK=$T/kredi.apk

command -v aapt2 >/dev/null || { echo "resources.sh: aapt2 missing (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "resources.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "resources.sh: $MANIFEST missing" >&2; exit 1; }
compgen -G "$T/aar/*.aar" >/dev/null || { echo "resources.sh: no AARs in $T/aar" >&2; exit 1; }

mkdir -p "$T/aar-unpacked" "$T/res-compiled" "$T/classes"

# 1. Unpack the AARs; libraries with resources are compiled once (again when the .aar changes).
#    Overlay order: later -R wins, so the libraries the others build on come first.
libs=()
pkgs=()
for aar in $(ls "$T"/aar/*.aar | grep -v -e '/appcompat\.aar$' -e '/material\.aar$') \
           "$T/aar/appcompat.aar" "$T/aar/material.aar"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    rm -f "$T/res-compiled/$name.zip"
    touch "$dir/.stamp"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$T/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$T/res-compiled/$name.zip
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    libs+=(-R "$zip")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done

# 2. The app's resources (always recompiled: small).
app=()
if [ -d "$APP_RES" ]; then
  rm -f "$T/res-compiled/app.zip"
  aapt2 compile --dir "$APP_RES" -o "$T/res-compiled/app.zip"
  app=(-R "$T/res-compiled/app.zip")
fi

# 3. Stable ids from the committed R.java ("public static int name = <decimal>;" inside
#    "public static final class <type>"); style names map "_" back to the "." of the
#    <style name=...> in src/main/res (plain "." when no such style is found).
STABLE=$T/stable-ids.txt
{ [ -d "$APP_RES" ] && grep -rhoE '<style[^>]* name="[^"]+"' "$APP_RES" | sed -E 's/.*name="([^"]+)"/\1/' || true; } > "$T/style-names.txt"
awk -v pkg=com.rd.kredi '
  FNR == NR { s = $0; gsub(/\./, "_", s); style[s] = $0; next }
  /public static final class [A-Za-z_]+/ { match($0, /class [A-Za-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
  type != "styleable" && /public static (final )?int [A-Za-z0-9_]+ *= *[0-9]+;/ {
    line = $0; sub(/.*int /, "", line); sub(/;.*/, "", line)
    split(line, kv, /[ =]+/); name = kv[1]
    if (type == "style") { if (name in style) name = style[name]; else gsub(/_/, ".", name) }
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, kv[2] + 0
  }' "$T/style-names.txt" "$APP_R" > "$STABLE"

# 4. Link: the apk Robolectric loads, and the R classes of the app and every library.
rm -rf "$GEN"
mkdir -p "$GEN"
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"); fi
assets=()
if [ -d "$ROOT/src/main/assets" ]; then assets=(-A "$ROOT/src/main/assets"); fi
aapt2 link -o "$APK" -I "$FRAMEWORK" --manifest "$MANIFEST" --java "$GEN" \
  --auto-add-overlay --stable-ids "$STABLE" "${assets[@]}" "${libs[@]}" "${app[@]}" "${extra[@]}"
# The committed R.java stays the app's one R.
rm -f "$GEN/com/rd/kredi/R.java"

# 5. Robolectric's test config.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=com.rd.kredi
EOF
