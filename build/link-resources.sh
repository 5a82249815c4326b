#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars: puts their classes on the
# class path, links the app's resources with theirs through Debian's aapt, makes R for the app and for
# every AAR package, and tells Robolectric where the linked resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
resources=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -d "$out/classes"; fi
  if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then packages+=("$(manifest_package "$dir/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml "${resources[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$out/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(manifest_package src/main/AndroidManifest.xml)
PROPERTIES
