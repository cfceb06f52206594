#!/usr/bin/env bash
# Run by the build (generate-sources): copies the sources it compiles, puts each unpacked AAR's
# classes on the class path and makes R and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
src=src/main/java

# 1. src/main/java less the out-of-build list (one path under src/main/java a line, # for comments).
rm -rf "$target/main-sources" && mkdir -p "$target/main-sources"
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v '^#' build/out-of-build.txt | sed '/^$/d' | sort > "$target/out-of-build.txt" || true
comm -23 "$target/all-sources.txt" "$target/out-of-build.txt" | while read -r f; do
  mkdir -p "$target/main-sources/$(dirname "$f")" && cp "$src/$f" "$target/main-sources/$f"
done

# 2. Each AAR that Maven copied, unpacked once; its classes (classes.jar and libs/*.jar) into target/classes, which every class path holds.
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt2's <id name=".."/> is <item type="id" name=".."/> to Debian's aapt.
    [ -d "$dir/res/values" ] && sed -i 's|<id name=\("[^"]*"\)\s*/>|<item type="id" name=\1/>|g' "$dir"/res/values/*.xml
  fi
done
for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null
  # Kotlin finds top-level functions (androidx.core.view.isVisible ...) through META-INF/*.kotlin_module.
  [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
done

# 3. R for the app and for each R package that the code imports or an AAR declares; the resource APK.
res_args=(-S src/main/res)
packages=$(grep -v '^#' build/r-packages.txt | sed '/^$/d' | paste -sd: -)
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$packages"
