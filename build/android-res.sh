#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has
# copied every AAR to target/aar/{main,test}/<groupId>.<artifactId>.aar.
#  1. unpacks each AAR next to itself and puts its classes.jar (and libs/*.jar) into
#     target/classes (test-scoped AARs: target/test-classes)
#  2. jetifies target/jetify/in/*.jar (build/Jetify.java) into target/classes
#  3. runs Debian's aapt once: R.java for the app package and for every library package
#     that has resources (--extra-packages), and the binary resource APK for Robolectric.
set -euo pipefail
TARGET=$1          # ${project.build.directory}
SRC_MAIN=$2        # ${project.basedir}/src/main (AndroidManifest.xml, res/, assets/)
FRAMEWORK_RES=$3   # /usr/share/android-framework-res/framework-res.apk
JAVA=$4            # ${java.home}/bin/java
APP_EXTRA=${5:-}   # colon-separated packages of the app's own that also need an R class
BUILD_DIR=$(cd "$(dirname "$0")" && pwd)

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # zip -> dir (unzip if present, else the JDK's jar tool); drops META-INF/MANIFEST.MF
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
  rm -f "$2/META-INF/MANIFEST.MF"
}

# jars and AARs built against the old support library (glide 3.7.0, picasso, ...): rewrite to
# androidx; a jar is unpacked into target/classes, an AAR joins the others in target/aar/main
for j in "$TARGET"/jetify/in/*.jar "$TARGET"/jetify/in/*.aar; do
  [ -f "$j" ] || continue
  name=$(basename "$j"); out=$TARGET/jetify/${name%.*}-jetified.${name##*.}
  "$JAVA" -cp "$TARGET/jetify/tool/*" "$BUILD_DIR/Jetify.java" "$j" "$out"
  case $j in *.aar) cp "$out" "$TARGET/aar/main/jetified.${name%.*}.aar" ;; *) extract "$out" "$TARGET/classes" ;; esac
done

for kind in main test; do
  out=$TARGET/classes; [ $kind = test ] && out=$TARGET/test-classes
  for f in "$TARGET"/aar/$kind/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}; rm -rf "$aar"; extract "$f" "$aar"
    for j in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$out"; fi
    done
  done
done

LIB_RES=()
for aar in "$TARGET"/aar/main/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then LIB_RES+=("${aar%/}/res"); fi
done

# aapt 1 can't read three things that aapt2-era AARs contain (none occur in the pinned versions;
# the rewrite lets appcompat 1.3.1 / fragment 1.3.6 / material 1.4.0 link too):
#   <id name="x"/>                               -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/>  (re-typing a framework attr)
#   a layout using @id/x before the line that declares @+id/x -> @+id/x
for res in "${LIB_RES[@]}"; do
  find "$res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

# app res first (it overrides libraries), then every library's res; one R per library package
S_ARGS=(-S "$SRC_MAIN/res")
PKGS=(${APP_EXTRA//:/ })
for res in "${LIB_RES[@]}"; do
  S_ARGS+=(-S "$res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$res")/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
X_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then X_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"); fi

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
A_ARGS=(); if [ -d "$SRC_MAIN/assets" ]; then A_ARGS=(-A "$SRC_MAIN/assets"); fi
set -x
aapt package -f -m --auto-add-overlay \
  -M "$SRC_MAIN/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${S_ARGS[@]}" "${A_ARGS[@]}" "${X_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
