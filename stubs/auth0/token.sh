#!/usr/bin/env bash
# Stand-in for the Auth0 tenant, not Auth0: makes an RSA key pair in keys/ on first use and
# prints an RS256 JWT signed with it for the claims JSON given as the first argument.
set -e
keys="$(dirname "$0")/keys"
if [ ! -f "$keys/private.pem" ]; then
    mkdir -p "$keys"
    openssl genrsa -out "$keys/private.pem" 2048
    openssl pkey -in "$keys/private.pem" -pubout -out "$keys/public.pem"
fi
base64url() { openssl base64 -A | tr '+/' '-_' | tr -d '='; }
signed="$(printf '{"alg":"RS256"}' | base64url).$(printf '%s' "$1" | base64url)"
echo "$signed.$(printf '%s' "$signed" | openssl dgst -sha256 -sign "$keys/private.pem" | base64url)"
