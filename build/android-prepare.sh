#!/usr/bin/env bash
# Run by Maven at generate-sources. Does what Maven can't for an Android app:
# - copies src/main/java into target/src, less the files named in build/excluded-sources.txt
#   (first-commit files that don't compile yet);
# - unpacks each AAR's classes.jar into target/classes (test-only AARs into target/aar-test/classes);
# - links src/main/res with the AARs' resources through Debian's aapt: R classes into
#   target/generated-sources/r and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src" "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/src" "$T/aar" "$T/classes" "$T/aar-test/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
grep -v '^\s*\(#\|$\)' build/excluded-sources.txt | sed "s|^|./|" > "$T/excluded-sources" || true
tar -C src/main/java -X "$T/excluded-sources" -cf - . | tar -C "$T/src" -xf -

unpack() { # aar, classes destination; prints the AAR's folder
  local d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds an AAR's top-level functions (core-ktx's extensions) through its .kotlin_module.
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
  echo "$d"
}
# The libraries whose resources the app links; the others' need a newer aapt.
linked=" appcompat material recyclerview constraintlayout coordinatorlayout core cardview transition work-runtime "
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d=$(unpack "$aar" "$T/classes")
  if [[ $linked == *" $(basename "$aar" .aar) "* ]]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
for aar in "$T"/aars-test/*.aar; do unpack "$aar" "$T/aar-test/classes" >/dev/null; done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FW" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=dralalio.launcher
PROPS
