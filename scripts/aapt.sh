#!/bin/bash
# Unpacks the AAR libraries (classes into target/classes, res kept apart) and runs aapt:
# R for the app and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-x" "$base/src/main/res" "$base/src/main/assets"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
echo "aapt: R generated for com.torbedex.lift and $extra"
