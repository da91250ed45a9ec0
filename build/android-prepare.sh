#!/usr/bin/env bash
# Android resource/AAR step for a plain Maven build. maven-antrun-plugin runs it in
# generate-sources, after maven-dependency-plugin has copied every AAR (all scopes) to
# target/aar-files/<groupId>.<artifactId>.aar.
#  1. unpack each AAR into target/aars/<name>/ and rewrite the aapt2-only forms in its res/
#  2. unpack each AAR's classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac
#     and surefire all see the library classes (Maven never puts an AAR on a class path)
#  3. aapt (v1, Debian's) links app + AAR resources against framework-res.apk (API 29) into
#       target/generated-sources/r/<app package>/R.java
#       target/resources.ap_   (resources.arsc + compiled XML + manifest, loaded by Robolectric)
#       target/aapt/R.txt      (every symbol with its final id)
#  4. an R.java for every library package whose R.txt lists symbols, with the final ids
# Usage: android-prepare.sh <project basedir> <build dir>
set -euo pipefail
base=$1
out=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_package() {   # package="..." of an AndroidManifest.xml
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

# ---- 1 + 2: unpack AARs -------------------------------------------------------------
mkdir -p "$out/aars" "$out/classes"
n=0
for aar in "$out"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$out/aars/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # AAR resources are written for aapt2; rewrite the aapt2-only forms aapt v1 rejects:
      #   <id name="x"/>                        -> <item type="id" name="x"/>
      #   <attr format=".." name="android:x"/>  -> <attr name="android:x"/>  (in declare-styleable)
      find "$dir/res" -path '*/values*/*.xml' -type f -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt v1 rejects forward references (@id/x above @+id/x in the same layout): declare
      # every @+id of the library in values/, unless values/ already declares it
      defined=$(grep -rhoE 'type="id" name="[^"]+"|name="[^"]+" type="id"' "$dir/res" --include='*.xml' \
                | sed -E 's#.*name="([^"]+)".*#\1#' | sort -u || true)
      ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$dir/res" --include='*.xml' | sed 's#@+id/##' | sort -u \
            | comm -23 - <(printf '%s\n' $defined | sort -u) || true)
      if [ -n "$ids" ]; then
        mkdir -p "$dir/res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
          printf '  <item type="id" name="%s"/>\n' $ids
          echo '</resources>'; } > "$dir/res/values/aapt1-ids.xml"
      fi
    fi
    touch "$dir/.unpacked"
  fi
  # -n: never overwrite, so a class the app compiled itself (same name as a library class)
  # is not replaced by the library's copy on a rebuild without clean
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    rc=0; unzip -q -n "$jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || [ $rc -eq 1 ] || { echo "unzip $jar failed ($rc)" >&2; exit 1; }   # 11: nothing matched, 1: warnings (an empty classes.jar)
  done
  n=$((n+1))
done

# ---- 3: aapt -------------------------------------------------------------------------
gen=$out/generated-sources/r
rm -rf "$gen" "$out/aapt"
mkdir -p "$gen" "$out/aapt"
args=(package -f -m --auto-add-overlay --no-crunch
      -M "$base/src/main/AndroidManifest.xml"
      -I "$framework"
      -J "$gen"
      -F "$out/resources.ap_"
      --output-text-symbols "$out/aapt"
      -S "$base/src/main/res")           # first -S wins: app resources override libraries
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
libs=()
for dir in "$out"/aars/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  [ -s "$dir/R.txt" ] && libs+=("$(manifest_package "$dir/AndroidManifest.xml")=$dir/R.txt")
done
echo "android-prepare: $n AARs; aapt links app + AAR resources; R classes for app + library packages"
aapt "${args[@]}"

# ---- 4: library R classes -------------------------------------------------------------
# Only the library's own symbols (its R.txt) with the final ids (target/aapt/R.txt), as the
# Android Gradle plugin does. (aapt --extra-packages would copy every app symbol into each
# library R: 72 MB of R.java for 36 packages here, and javac 9 s instead of 2 s.)
app_pkg=$(manifest_package "$base/src/main/AndroidManifest.xml")
for entry in "${libs[@]}"; do
  pkg=${entry%%=*}; rtxt=${entry#*=}
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  pdir=$gen/$(echo "$pkg" | tr . /)
  mkdir -p "$pdir"
  cat "$rtxt" >> "$pdir/.rtxt"       # AARs sharing a package (core, core-ktx) merge their R.txt
done
find "$gen" -name .rtxt | while read -r rt; do
  pdir=$(dirname "$rt"); pkg=$(echo "${pdir#$gen/}" | tr / .)
  sort -u "$rt" | awk -v pkg="$pkg" -f "$base/build/lib-r.awk" "$out/aapt/R.txt" - > "$pdir/R.java"
  rm "$rt"
done
echo "android-prepare: R.java for $app_pkg + $(find "$gen" -name R.java | wc -l | tr -d ' ') packages in total"
