#!/usr/bin/env bash
# Run by Maven (generate-sources): the app's sources less build/excluded.txt, the AAR classes on
# the class path, and aapt's R classes, resource package and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
mkdir -p "$target"
target=$(cd "$target" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the hand-written R$*.java and the files listed in build/excluded.txt.
rm -rf "$target/app-src" && mkdir -p "$target/app-src"
(cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||' | grep -v '/R\$[a-z]*\.java$' \
  | grep -vxFf <(grep -v "^#" "${EXCLUDED:-$root/build/excluded.txt}" | sed '/^$/d') > "$target/sources.txt" || true)
(cd src/main/java && tar -cf - -T "$target/sources.txt") | tar -xf - -C "$target/app-src"

# 2. AAR classes (and each AAR's res/ and package name), once per AAR.
mkdir -p "$target/aar-classes" "$target/aar-res"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  stamp="$target/aar-res/$name.unzipped"
  [ -f "$stamp" ] && continue
  tmp="$target/aar-tmp/$name"
  rm -rf "$tmp" && mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -n "$jar" -d "$target/aar-classes" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/maven/*' 'module-info.class' 2>/dev/null || true
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    rm -rf "$target/aar-res/$name" && mkdir -p "$target/aar-res/$name"
    mv "$tmp/res" "$target/aar-res/$name/res"
    python3 build/fix_res.py "$target/aar-res/$name/res"
  fi
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" 2>/dev/null | head -1 > "$target/aar-res/$name.package" || true
  [ -s "$tmp/R.txt" ] && mv "$tmp/R.txt" "$target/aar-res/$name.R.txt"
  touch "$stamp"
done
rm -rf "$target/aar-tmp"
# The compile output starts from the AAR classes alone, so no class of an earlier build stands in
# for a source that is now left out.
rm -rf "$target/classes" "$target/test-classes" && cp -r "$target/aar-classes" "$target/classes"

# 3. aapt: the app's resources first, the libraries' as overlays; R for the app and each library.
res_args=(-S src/main/res)
libraries=()
for d in "$target"/aar-res/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
for txt in "$target"/aar-res/*.R.txt; do
  pkg=$(cat "${txt%.R.txt}.package")
  [ -n "$pkg" ] && [ "$pkg" != app.lanravel.fumos ] && libraries+=("$pkg" "$txt")
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --output-text-symbols "$target" -F "$target/resources.ap_"
python3 build/rgen.py "$target/R.txt" "$target/generated-sources/r" "${libraries[@]}"

# 4. Robolectric reads the manifest, resources and assets from here.
# Robolectric looks for it at com/android/tools/test_config.properties on the test class path.
mkdir -p "$target/generated-test-resources/com/android/tools"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=app.lanravel.fumos
EOF
